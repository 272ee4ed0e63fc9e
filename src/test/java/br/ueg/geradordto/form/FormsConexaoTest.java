/*
 * Drives the two connection forms through their private components and checks their effect on a
 * fresh Formulario. The main window stays disabled while FormDadosConexao is open. A missing user
 * shows a message and keeps the form open, and a valid confirm or a close re-enables the window. A
 * valid confirm also hands the config over, which shows as the test database appearing in the
 * databases combo.
 */
package br.ueg.geradordto.form;

import static br.ueg.geradordto.Fixture.campo;
import static br.ueg.geradordto.Fixture.itens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.ueg.geradordto.Fixture;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FormsConexaoTest {

    private final Formulario formulario = new Formulario();

    private FormDadosConexao abrirPeloBotao() throws Exception {
        // Once invokeAndWait returns the click has run, so an opened form is already among the
        // showing windows.
        SwingUtilities.invokeAndWait(() -> {
            formulario.setVisible(true);
            ((JButton) campo(formulario, "btnConexao")).doClick();
        });
        for (Window janela : Window.getWindows()) {
            if (janela instanceof FormDadosConexao && janela.isShowing()) {
                return (FormDadosConexao) janela;
            }
        }
        throw new AssertionError("FormDadosConexao não foi aberto");
    }

    @Test
    public void dadosConexaoValidaConfirmaEReabilitaAJanela() throws Exception {
        Fixture.criar();
        FormDadosConexao form = abrirPeloBotao();
        assertFalse(formulario.isEnabled());
        JButton confirmar = (JButton) campo(form, "btnConfirmar");
        ((JTextField) campo(form, "jtServidor")).setText("localhost");
        ((JTextField) campo(form, "jpSenha")).setText("postgres");
        ((JTextField) campo(form, "jtUsuario")).setText("");
        // Server and password are filled, so the empty user is what the form rejects.
        assertEquals("Informe o Usuário para a conexão ao banco de dados", Fixture.fecharDialogo(confirmar::doClick));
        assertTrue(form.isShowing());
        assertFalse(formulario.isEnabled());

        ((JTextField) campo(form, "jtUsuario")).setText("postgres");
        // Clicked on the event thread and waited for, so the databases combo is already filled
        // when it is checked.
        SwingUtilities.invokeAndWait(confirmar::doClick);
        assertFalse(form.isShowing());
        assertTrue(formulario.isEnabled());
        assertTrue(itens(campo(formulario, "cmbBancos")).contains(Fixture.BANCO));
        formulario.dispose();
    }

    @Test
    public void fecharDadosConexaoReabilitaAJanela() throws Exception {
        FormDadosConexao form = abrirPeloBotao();
        // The same event as the title-bar close button.
        SwingUtilities.invokeAndWait(() -> form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING)));
        assertTrue(formulario.isEnabled());
        assertFalse(form.isShowing());
        formulario.dispose();
    }

    @Test
    public void configBancoEntregaAConexaoAoFormPai() throws Exception {
        Fixture.criar();
        FormConfigBanco form = new FormConfigBanco();
        form.setFormPai(formulario);
        ((JTextField) campo(form, "textHost")).setText("localhost");
        ((JTextField) campo(form, "textPassword")).setText("postgres");
        // FormConfigBanco is shown directly, not through a button, with only host and password set
        // before confirming.
        SwingUtilities.invokeAndWait(() -> {
            form.setVisible(true);
            ((JButton) campo(form, "btnConfirmar")).doClick();
        });
        assertFalse(form.isShowing());
        assertTrue(itens(campo(formulario, "cmbBancos")).contains(Fixture.BANCO));
    }

}
