/*
 * Swing window that asks for the host, user and password of a database server and hands them to a
 * parent Formulario. Confirmar checks that none of the three is empty and wraps them in a
 * DataBaseConfig. It passes that to the parent's setDataBase, calls the parent's popularCmbBancos
 * and then hides itself. The parent must be set through setFormPai before Confirmar is pressed, as
 * main does, because getFormPai() is used without a null check.
 */
package br.ueg.geradordto.form;

import br.ueg.geradordto.Model.DataBaseConfig;

import javax.swing.JOptionPane;

public class FormConfigBanco extends javax.swing.JFrame {

    private static final long serialVersionUID = 3880614945733304028L;
    /**
     * Parent that receives the config; null until setFormPai is called.
     */
    private Formulario formPai;

    public FormConfigBanco() {
        initComponents();
    }

    /**
     * Creates every widget, prefills the fields, wires the button and lays them out; the widget
     * fields are null until it runs.
     */
    private void initComponents() {

        textHost = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        textUser = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        textPassword = new javax.swing.JPasswordField();
        jLabel4 = new javax.swing.JLabel();
        btnConfirmar = new javax.swing.JButton();

        // Closing only hides the frame; the parent gets no config and is not told.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);

        // The fields start with default values, so Confirmar can be pressed without typing.
        textHost.setText("10.20.60.33");
        textHost.setName("textHost");

        jLabel1.setText("Host:");
        jLabel1.setName("jLabel1");

        jLabel2.setText("Usuario:");
        jLabel2.setName("jLabel2");

        textUser.setText("postgres");
        textUser.setName("textUser");

        jLabel3.setText("Password:");
        jLabel3.setName("jLabel3");

        textPassword.setText("YOUR_PASSWORD_HERE");
        textPassword.setName("textPassword");

        jLabel4.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18)); // NOI18N
        jLabel4.setText("Configuração do Banco");
        jLabel4.setName("jLabel4");

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setName("btnConfirmar");
        btnConfirmar.addActionListener((java.awt.event.ActionEvent evt) -> {
            btnConfirmarActionPerformed(evt);
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels form a right-aligned column and the fields a second column; only textUser may
        // grow (maximum Short.MAX_VALUE), while host and password keep preferred widths of 153 and
        // 147.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(12, 12, 12)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jLabel3)
                                                        .addComponent(jLabel2)
                                                        .addComponent(jLabel1))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(textHost, javax.swing.GroupLayout.PREFERRED_SIZE, 153, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(textUser, javax.swing.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                                                        .addComponent(textPassword, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(btnConfirmar)))
                                        .addComponent(jLabel4))
                                .addContainerGap(30, Short.MAX_VALUE))
        );
        // Top to bottom: title, a 32-pixel gap, then the host, user and password rows and the
        // button; the host and user rows align on the text baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel4)
                                .addGap(32, 32, 32)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(textHost, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(textUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel3)
                                        .addComponent(textPassword, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnConfirmar)
                                .addContainerGap(46, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred sizes the layout computes.
        pack();
    }

    /**
     * Checks host, user and password in that order; the first empty one gets an error dialog and
     * ends the handler, so the parent is only updated when all three are filled. A value of only
     * spaces counts as filled.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {

        if (textHost.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Informe o Host para a conexão ao banco de dados", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;

        } else if (textUser.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Informe o Usuário para a conexão ao banco de dados", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;

        } else if (textPassword.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "Informe a Senha para a conexão ao banco de dados", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // formPai is handed over through setFormPai by whoever opens this form.
        getFormPai().setDataBase(new DataBaseConfig(textHost.getText(), textUser.getText(), textPassword.getText()));
        // Runs after setDataBase, so the parent already holds the new config when it is called.
        getFormPai().popularCmbBancos();
        // Only hides the frame; the same instance, with its typed values, stays alive and can be
        // shown again.
        this.setVisible(false);
    }

    /**
     * Starts the main window and hands it over as formPai, so Confirmar has a parent to hand the
     * config to.
     */
    public static void main(String args[]) {
        // Both windows are built on the event dispatch thread, and the parent is set before this
        // form is shown, so Confirmar finds a parent.
        java.awt.EventQueue.invokeLater(() -> {
            Formulario formulario = new Formulario();
            formulario.setVisible(true);
            FormConfigBanco form = new FormConfigBanco();
            form.setFormPai(formulario);
            form.setVisible(true);
        });
    }

    private javax.swing.JButton btnConfirmar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextField textHost;
    private javax.swing.JPasswordField textPassword;
    private javax.swing.JTextField textUser;

    public Formulario getFormPai() {
        return formPai;
    }

    /**
     * Only stores the parent; unlike FormDadosConexao.setFormPai it leaves the parent enabled.
     */
    public void setFormPai(Formulario formPai) {
        this.formPai = formPai;
    }

}
