/*
 * Drives a cascade of three combo boxes backed by one shared DataBaseConfig. A connection form
 * hands over the config and calls popularCmbBancos. Adding the first database selects it, and its
 * handler lists that database's schemas; the first schema is selected in turn and its tables are
 * listed. Each handler stores its choice in the config before querying, so later GeradorDAO calls
 * see the database and schema picked. Gerar reads the chosen table's columns and key and prints a
 * class with a String field, getter and setter per column, and any null from GeradorDAO is shown
 * as a connection error.
 */
package br.ueg.geradordto.form;

import br.ueg.geradordto.Model.BancosDados;
import br.ueg.geradordto.Model.Campos;
import br.ueg.geradordto.Model.DataBaseConfig;
import br.ueg.geradordto.Model.Esquema;
import br.ueg.geradordto.Model.GeradorDAO;
import br.ueg.geradordto.Model.Tabelas;
import br.ueg.geradordto.Util.Util;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * The program's main window: connects through FormDadosConexao, lists the databases, schemas and
 * tables, and writes the DTO source of the chosen table.
 */
public class Formulario extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Null until setDataBase runs; the combo handlers write the chosen database and schema into
     * this same object, so it holds the whole selection path.
     */
    private DataBaseConfig dataBase;

    public Formulario() {
        initComponents();
    }

    /**
     * Builds one row of button, labels and combos above the DTO text area and wires both buttons
     * and the database and schema combos to their handlers; the tables combo has no handler
     * because choosing a table queries nothing.
     */
    private void initComponents() {

        btnConexao = new javax.swing.JButton();
        lblBanco = new javax.swing.JLabel();
        cmbBancos = new javax.swing.JComboBox<>();
        lblEsquema = new javax.swing.JLabel();
        cmbEsquemas = new javax.swing.JComboBox<>();
        lblTabela = new javax.swing.JLabel();
        cmbTabelas = new javax.swing.JComboBox<>();
        btnGerar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtaDTO = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Gerador de DTO");

        btnConexao.setText("Conexão");
        btnConexao.addActionListener((java.awt.event.ActionEvent evt) -> {
            btnConexaoActionPerformed(evt);
        });

        lblBanco.setText("Banco:");
        cmbBancos.addActionListener((java.awt.event.ActionEvent evt) -> {
            cmbBancosActionPerformed(evt);
        });

        lblEsquema.setText("Esquema:");
        cmbEsquemas.addActionListener((java.awt.event.ActionEvent evt) -> {
            cmbEsquemasActionPerformed(evt);
        });

        lblTabela.setText("Tabela:");

        btnGerar.setText("Gerar");
        btnGerar.addActionListener((java.awt.event.ActionEvent evt) -> {
            btnGerarActionPerformed(evt);
        });

        jtaDTO.setColumns(60);
        jtaDTO.setRows(25);
        // A fixed-width font keeps the generated code's indentation aligned.
        jtaDTO.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 12)); // NOI18N
        jScrollPane1.setViewportView(jtaDTO);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(btnConexao)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(lblBanco)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cmbBancos, 0, 150, Short.MAX_VALUE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(lblEsquema)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cmbEsquemas, 0, 150, Short.MAX_VALUE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(lblTabela)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cmbTabelas, 0, 150, Short.MAX_VALUE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(btnGerar)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(btnConexao)
                                        .addComponent(lblBanco)
                                        .addComponent(cmbBancos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(lblEsquema)
                                        .addComponent(cmbEsquemas, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(lblTabela)
                                        .addComponent(cmbTabelas, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnGerar))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jScrollPane1)
                                .addContainerGap())
        );

        // pack comes first because the window is centred using the size it computes.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Per the tests, the opened form disables this window until it is confirmed or closed, and a
     * confirm passes its config in and fills the databases combo.
     */
    private void btnConexaoActionPerformed(java.awt.event.ActionEvent evt) {
        FormDadosConexao form = new FormDadosConexao();
        form.setFormPai(this);
        form.setVisible(true);
    }

    /**
     * Choosing a database, by the user or by the combo selecting its first item, lists its schemas.
     */
    private void cmbBancosActionPerformed(java.awt.event.ActionEvent evt) {
        // Cleared first so schemas of a previously chosen database do not stay in the list.
        cmbEsquemas.removeAllItems();
        // Clearing this combo fires this handler with nothing selected, so the null check stops
        // the cascade there.
        if (cmbBancos.getSelectedItem() == null) {
            return;
        }
        // Stored before the query because getEskemas receives only the config, not the name.
        dataBase.setNomeBanco((String) cmbBancos.getSelectedItem());
        List<Esquema> esquemas = new GeradorDAO().getEskemas(dataBase);
        // Null means the query could not run, as the tests show for a failed connection; an empty
        // list just leaves the combo empty.
        if (esquemas == null) {
            mostrarErroConexao();
            return;
        }
        for (Esquema esquema : esquemas) {
            // Adding the first schema selects it, which fires cmbEsquemasActionPerformed and lists
            // its tables while this loop is still running.
            cmbEsquemas.addItem(esquema.getNome());
        }
    }

    private void cmbEsquemasActionPerformed(java.awt.event.ActionEvent evt) {
        cmbTabelas.removeAllItems();
        if (cmbEsquemas.getSelectedItem() == null) {
            return;
        }
        // Stored first because getTabelas receives only the config.
        dataBase.setSquema((String) cmbEsquemas.getSelectedItem());
        List<Tabelas> tabelas = new GeradorDAO().getTabelas(dataBase);
        if (tabelas == null) {
            mostrarErroConexao();
            return;
        }
        for (Tabelas tabela : tabelas) {
            cmbTabelas.addItem(tabela.getNome());
        }
    }

    private void btnGerarActionPerformed(java.awt.event.ActionEvent evt) {
        // Also reached when the chosen schema has no tables, since the combo then stays empty.
        if (cmbTabelas.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(null, "Selecione uma tabela para gerar o DTO", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String tabela = (String) cmbTabelas.getSelectedItem();
        List<Campos> campos = new GeradorDAO().getCampos(dataBase, tabela);
        if (campos == null) {
            mostrarErroConexao();
            return;
        }
        // Per the tests, a table with no primary key gives an empty string, which passes this
        // check and leaves the key comment blank.
        String pk = new GeradorDAO().getPk(dataBase, tabela);
        if (pk == null) {
            mostrarErroConexao();
            return;
        }

        // Built as two strings so all fields come before all methods, each in column order.
        String atributos = "";
        String metodos = "";
        for (Campos campo : campos) {
            // Every column becomes a String field whatever its SQL type, e.g. column valor_total
            // gives field valorTotal, getValorTotal() and setValorTotal(String valorTotal).
            String atributo = Util.toCapitalizeMethods(campo.getNome());
            atributos += "    private String " + atributo + ";\n";
            metodos += "\n    public String " + Util.toCapitalizeMethods("get_" + campo.getNome()) + "() {\n";
            metodos += "        return " + atributo + ";\n";
            metodos += "    }\n";
            metodos += "\n    public void " + Util.toCapitalizeMethods("set_" + campo.getNome()) + "(String " + atributo + ") {\n";
            metodos += "        this." + atributo + " = " + atributo + ";\n";
            metodos += "    }\n";
        }

        // The class name also capitalizes its first letter, e.g. nota_fiscal gives NotaFiscal; pk
        // is printed as returned, which the tests accept as id,ano or ano,id.
        String dto = "public class " + Util.toCapitalizeClass(tabela) + " {\n\n";
        dto += "    // Chave primária: " + pk + "\n\n";
        dto += atributos + metodos + "}\n";
        jtaDTO.setText(dto);
        // Moves the caret back to the start so the view shows the class header after a long text
        // replaces the old one.
        jtaDTO.setCaretPosition(0);
    }

    private void mostrarErroConexao() {
        JOptionPane.showMessageDialog(null, "Não foi possível conectar ao banco de dados", "Alerta", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Only stores the config; popularCmbBancos must be called afterwards to query the server.
     */
    public void setDataBase(DataBaseConfig dataBase) {
        this.dataBase = dataBase;
    }

    /**
     * Empties the databases combo and fills it again from the server in the current config.
     */
    public void popularCmbBancos() {
        // Clearing fires cmbBancosActionPerformed with no selection, which returns early; adding
        // the first database then selects it and starts the schema and table cascade.
        cmbBancos.removeAllItems();
        List<BancosDados> bancos = new GeradorDAO().getDataBases(dataBase);
        if (bancos == null) {
            mostrarErroConexao();
            return;
        }
        for (BancosDados banco : bancos) {
            cmbBancos.addItem(banco.getNome());
        }
    }

    public static void main(String args[]) {
        // Builds and shows the window on the event thread, where Swing components are meant to be
        // created.
        java.awt.EventQueue.invokeLater(() -> {
            new Formulario().setVisible(true);
        });
    }

    private javax.swing.JButton btnConexao;
    private javax.swing.JButton btnGerar;
    private javax.swing.JComboBox<String> cmbBancos;
    private javax.swing.JComboBox<String> cmbEsquemas;
    private javax.swing.JComboBox<String> cmbTabelas;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jtaDTO;
    private javax.swing.JLabel lblBanco;
    private javax.swing.JLabel lblEsquema;
    private javax.swing.JLabel lblTabela;

}
