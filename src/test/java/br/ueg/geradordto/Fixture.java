/*
 * The static criado flag is guarded by synchronized, so whichever test calls criar first builds
 * the database. fecharDialogo lets a test trigger an action that shows a JOptionPane, dismiss it
 * and read its message.
 */
package br.ueg.geradordto;

import br.ueg.geradordto.Model.DataBaseConfig;
import br.ueg.geradordto.Model.Postgres;

import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: a database of the tests' own on the local PostgreSQL server, made once per run,
 * and access to the forms' private components and dialogs.
 */
public class Fixture {

    public static final String BANCO = "geradordto_teste";
    private static boolean criado;

    public static DataBaseConfig config() {
        return new DataBaseConfig("localhost", "postgres", "postgres");
    }

    /** Makes the database once and returns a config pointed at it and its schema "loja". */
    public static synchronized DataBaseConfig criar() throws Exception {
        DataBaseConfig config = config();
        if (!criado) {
            // No database is set yet, so this connects to "postgres"; dropping first replaces a
            // database left by an earlier run.
            try (Connection conn = new Postgres().getConnection(config); Statement st = conn.createStatement()) {
                st.execute("drop database if exists " + BANCO);
                st.execute("create database " + BANCO);
            }
            config.setNomeBanco(BANCO);
            try (Connection conn = new Postgres().getConnection(config); Statement st = conn.createStatement()) {
                st.execute("create schema loja");
                // The dropped column and the two-column key let the DAO tests check that removed
                // columns are skipped and that key parts are joined.
                st.execute("create table loja.nota_fiscal (id int, removida int, ano int, valor_total numeric, primary key (ano, id))");
                st.execute("alter table loja.nota_fiscal drop column removida");
                // A table with no key, for the empty primary-key case, and a view, which the table
                // listing must leave out.
                st.execute("create table loja.sem_chave (descricao text)");
                st.execute("create view loja.vw_nota as select * from loja.nota_fiscal");
            }
            criado = true;
        }
        // config() returns a new object on every call, so both names are set again even when the
        // database already exists.
        config.setNomeBanco(BANCO);
        config.setSquema("loja");
        return config;
    }

    public static Object campo(Object objeto, String nome) {
        try {
            Field field = objeto.getClass().getDeclaredField(nome);
            field.setAccessible(true);
            return field.get(objeto);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static List<Object> itens(Object combo) {
        List<Object> itens = new ArrayList<>();
        for (int i = 0; i < ((JComboBox<?>) combo).getItemCount(); i++) {
            itens.add(((JComboBox<?>) combo).getItemAt(i));
        }
        return itens;
    }

    /** Runs the action on the event thread, closes the dialog it opens and returns its message. */
    public static String fecharDialogo(Runnable acao) throws Exception {
        SwingUtilities.invokeLater(acao);
        // Polls every 50 ms for up to 200 tries, about 10 seconds, before failing.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            for (Window janela : Window.getWindows()) {
                if (janela instanceof JDialog && janela.isShowing()) {
                    // Takes the dialog's first content component to be the JOptionPane, as
                    // showMessageDialog builds it.
                    JOptionPane painel = (JOptionPane) ((JDialog) janela).getContentPane().getComponent(0);
                    janela.dispose();
                    // Waits for the event thread to handle what is queued, so the action's code
                    // after the dialog has run before the caller checks anything.
                    SwingUtilities.invokeAndWait(() -> { });
                    return (String) painel.getMessage();
                }
            }
        }
        throw new AssertionError("nenhum diálogo foi aberto");
    }

}
