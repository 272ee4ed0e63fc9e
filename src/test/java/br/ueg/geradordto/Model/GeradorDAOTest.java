/*
 * Runs GeradorDAO against the database built by Fixture.criar, checking each listing and the
 * primary-key lookup, and that a failed connection yields null.
 */
package br.ueg.geradordto.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.ueg.geradordto.Fixture;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class GeradorDAOTest {

    private final GeradorDAO dao = new GeradorDAO();

    @Test
    public void listaBancosSemModelos() throws Exception {
        List<String> bancos = dao.getDataBases(Fixture.criar()).stream().map(BancosDados::getNome).collect(Collectors.toList());
        assertTrue(bancos.containsAll(Arrays.asList("postgres", Fixture.BANCO)));
        // Template databases are expected to be left out of the list.
        assertFalse(bancos.contains("template0") || bancos.contains("template1"));
    }

    @Test
    public void listaEsquemasDoBancoSemOsDoSistema() throws Exception {
        List<String> esquemas = dao.getEskemas(Fixture.criar()).stream().map(Esquema::getNome).collect(Collectors.toList());
        assertTrue(esquemas.containsAll(Arrays.asList("loja", "public")));
        assertFalse(esquemas.contains("pg_catalog") || esquemas.contains("information_schema"));
    }

    @Test
    public void listaTabelasDoEsquemaSemViews() throws Exception {
        List<String> tabelas = dao.getTabelas(Fixture.criar()).stream().map(Tabelas::getNome).collect(Collectors.toList());
        // The view vw_nota must not appear, and the order is fixed, with nota_fiscal before
        // sem_chave.
        assertEquals(Arrays.asList("nota_fiscal", "sem_chave"), tabelas);
    }

    @Test
    public void listaCamposNaOrdemDaTabelaSemOsRemovidos() throws Exception {
        List<String> campos = dao.getCampos(Fixture.criar(), "nota_fiscal").stream().map(Campos::getNome).collect(Collectors.toList());
        // Expected in creation order, not key order (ano, id), with the dropped column removida
        // absent.
        assertEquals(Arrays.asList("id", "ano", "valor_total"), campos);
    }

    @Test
    public void juntaChavePrimariaComVirgula() throws Exception {
        String pk = dao.getPk(Fixture.criar(), "nota_fiscal");
        // Either order of the key columns is accepted; a table with no key gives an empty string
        // rather than null.
        assertTrue(pk, pk.equals("id,ano") || pk.equals("ano,id"));
        assertEquals("", dao.getPk(Fixture.criar(), "sem_chave"));
    }

    @Test
    public void conexaoQueFalhaDaNull() {
        // Port 1 on localhost, where no server is expected, makes the connection fail.
        assertNull(dao.getDataBases(new DataBaseConfig("localhost:1", "postgres", "postgres")));
    }

}
