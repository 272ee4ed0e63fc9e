/*
 * Exercises Formulario without the connection forms. Each test sets the config itself, drives the
 * combos and the Gerar button, and reads the result from the private text area through
 * Fixture.campo. One test follows the whole path to a generated DTO and compiles it. The others
 * check the error and alert dialogs, and that nothing is filled in when they appear.
 */
package br.ueg.geradordto.form;

import static br.ueg.geradordto.Fixture.campo;
import static br.ueg.geradordto.Fixture.itens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.ueg.geradordto.Fixture;
import br.ueg.geradordto.Model.DataBaseConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.Test;

public class FormularioTest {

    private final Formulario formulario = new Formulario();

    @Test
    public void conexaoQueFalhaMostraErroEDeixaBancosVazio() throws Exception {
        // Port 1 makes the connection fail, so GeradorDAO returns null and the window shows its
        // error.
        formulario.setDataBase(new DataBaseConfig("localhost:1", "postgres", "postgres"));
        assertEquals("Não foi possível conectar ao banco de dados", Fixture.fecharDialogo(formulario::popularCmbBancos));
        assertEquals(0, itens(campo(formulario, "cmbBancos")).size());
    }

    @Test
    public void geraDTODaTabelaEscolhida() throws Exception {
        Fixture.criar();
        JComboBox<?> bancos = (JComboBox<?>) campo(formulario, "cmbBancos");
        JComboBox<?> esquemas = (JComboBox<?>) campo(formulario, "cmbEsquemas");
        JComboBox<?> tabelas = (JComboBox<?>) campo(formulario, "cmbTabelas");
        JButton gerar = (JButton) campo(formulario, "btnGerar");
        JTextArea dto = (JTextArea) campo(formulario, "jtaDTO");
        // One event-thread task: filling the databases selects the first one and lists its
        // schemas, and each setSelectedItem fires its combo's handler, so the tables combo is
        // filled by the time this returns.
        SwingUtilities.invokeAndWait(() -> {
            formulario.setDataBase(Fixture.config());
            formulario.popularCmbBancos();
            bancos.setSelectedItem(Fixture.BANCO);
            esquemas.setSelectedItem("loja");
        });
        assertEquals(Arrays.asList("nota_fiscal", "sem_chave"), itens(tabelas));
        SwingUtilities.invokeAndWait(() -> {
            tabelas.setSelectedItem("nota_fiscal");
            gerar.doClick();
        });
        String texto = dto.getText();
        assertTrue(texto, texto.startsWith("public class NotaFiscal {"));
        assertTrue(texto, texto.contains("id,ano") || texto.contains("ano,id"));
        // Fields must follow the table's column order: id, ano, valor_total.
        int id = texto.indexOf("private String id;");
        int ano = texto.indexOf("private String ano;");
        int valorTotal = texto.indexOf("private String valorTotal;");
        assertTrue(texto, 0 < id && id < ano && ano < valorTotal);
        assertTrue(texto, texto.contains("public String getValorTotal() {") && texto.contains("public void setValorTotal(String valorTotal) {"));
        Path pasta = Files.createTempDirectory("dto");
        Path fonte = Files.writeString(pasta.resolve("NotaFiscal.java"), texto);
        // Writes the text as NotaFiscal.java and compiles it with the JDK's compiler; 0 means it
        // compiled, so the generated source is valid Java.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, fonte.toString()));
    }

    @Test
    public void gerarSemTabelaMostraAlerta() throws Exception {
        JButton gerar = (JButton) campo(formulario, "btnGerar");
        assertEquals("Selecione uma tabela para gerar o DTO", Fixture.fecharDialogo(gerar::doClick));
        // The alert comes before any query, so the text area stays empty.
        assertEquals("", ((JTextArea) campo(formulario, "jtaDTO")).getText());
    }

}
