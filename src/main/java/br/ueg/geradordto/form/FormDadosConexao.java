/*
 * Swing window that collects server, user and password and hands them to a parent Formulario as a
 * DataBaseConfig. Setting the parent disables it. It is enabled again either when Confirmar
 * succeeds or when the user closes this window, so the parent stays locked while the form is open.
 * Confirmar checks that no field is empty, calls the parent's setDataBase and then
 * popularCmbBancos, and disposes this window. main picks the Nimbus look and feel if it is
 * installed and opens both windows.
 */
package br.ueg.geradordto.form;

import br.ueg.geradordto.Model.DataBaseConfig;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class FormDadosConexao extends javax.swing.JFrame {

  /**
   * Parent that gets the config; it must be set before the window is confirmed or closed, since
   * both paths use it without a null check.
   */
  private Formulario formPai;

  public Formulario getFormPai() {
    return formPai;
  }

  /**
   * Disables the parent straight away; a null argument throws NullPointerException on the next
   * line.
   */
  public void setFormPai(Formulario formPai) {
    this.formPai = formPai;
    this.formPai.setEnabled(false);
  }

  /**
   * initComponents must run first, since fillComponents writes into the fields it creates.
   */
  public FormDadosConexao() {
    initComponents();
    fillComponents();
  }

  /**
   * Prefills the three fields with defaults so Confirmar can be pressed without typing.
   */
  private void fillComponents() {
    jtServidor.setText("10.20.60.33");
    jtUsuario.setText("postgres");
    jpSenha.setText("YOUR_PASSWORD_HERE");
  }

  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {

    lblUsuario = new javax.swing.JLabel();
    lblServidor = new javax.swing.JLabel();
    lblSenha = new javax.swing.JLabel();
    jtServidor = new javax.swing.JTextField();
    jtUsuario = new javax.swing.JTextField();
    btnConfirmar = new javax.swing.JButton();
    jpSenha = new javax.swing.JPasswordField();

    // Closing disposes the window; the listener below runs first and re-enables the parent.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Configuração de conexão");
    // Keeps the form above the disabled parent so the user can still reach it.
    setAlwaysOnTop(true);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        formWindowClosing(evt);
      }
    });

    // setLabelFor links the label to its field for accessibility; the password label gets no such
    // link.
    lblUsuario.setLabelFor(jtUsuario);
    lblUsuario.setText("Usuário:");

    lblServidor.setLabelFor(jtServidor);
    lblServidor.setText("Servidor:");

    lblSenha.setText("Senha:");

    btnConfirmar.setText("Confirmar");
    btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnConfirmarActionPerformed(evt);
      }
    });

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Labels sit in a right-aligned column; the field column is not resizable, so its width comes
    // from the widest preferred size, 290 for jtServidor.
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addComponent(lblUsuario)
                                .addComponent(lblServidor)
                                .addComponent(lblSenha))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addComponent(btnConfirmar)
                                .addComponent(jtServidor, javax.swing.GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                .addComponent(jtUsuario)
                                .addComponent(jpSenha))
                        .addContainerGap(35, Short.MAX_VALUE))
    );
    // Rows are separated by UNRELATED gaps, with 14 pixels above the first row and at least 14
    // below the button.
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(lblServidor)
                                .addComponent(jtServidor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(lblUsuario)
                                .addComponent(jtUsuario, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(lblSenha)
                                .addComponent(jpSenha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnConfirmar)
                        .addContainerGap(14, Short.MAX_VALUE))
    );

    pack();
  }// </editor-fold>

  /**
   * Checks server, user and password in that order and stops at the first empty one with an error
   * dialog; a value of only spaces passes.
   */
  private void btnConfirmarActionPerformed(ActionEvent evt) {
    if (jtServidor.getText().equals("")) {
      JOptionPane.showMessageDialog(null, "Informe o Servidor para a conexão ao banco de dados", "Alerta",
          JOptionPane.ERROR_MESSAGE);
      return;
    } else if (jtUsuario.getText().equals("")) {
      JOptionPane.showMessageDialog(null, "Informe o Usuário para a conexão ao banco de dados", "Alerta",
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    else if(jpSenha.getText().equals("")){
      JOptionPane.showMessageDialog(null, "Informe a Senha para a conexão ao banco de dados", "Alerta",
              JOptionPane.ERROR_MESSAGE);
      return;
    }

    // The parent is updated before it is enabled again, and popularCmbBancos runs after
    // setDataBase so it sees the new config.
    getFormPai().setDataBase(new DataBaseConfig(jtServidor.getText(), jtUsuario.getText(), jpSenha.getText()));
    getFormPai().popularCmbBancos();

    // Needed here because dispose() does not fire windowClosing, so formWindowClosing would not
    // re-enable the parent.
    formPai.setEnabled(true);
    this.setVisible(false);
    // Releases the native window resources, unlike FormConfigBanco, which only hides itself.
    this.dispose();
  }

  /**
   * Fired only by the user closing the window.
   */
  private void formWindowClosing(WindowEvent evt) {
    // Without this the parent would stay disabled after the user closes this form without
    // confirming.
    formPai.setEnabled(true);
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    /* Set the Nimbus look and feel */
    // <editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
    /*
     * If Nimbus is not available, stay with the default look and feel.
     */
    try {
      // Runs before any component is created below, so both windows are built with the chosen look
      // and feel; the break stops at the first match.
      for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
        if ("Nimbus".equals(info.getName())) {
          javax.swing.UIManager.setLookAndFeel(info.getClassName());
          break;
        }
      }
    } catch (ClassNotFoundException ex) {
      // Each of these failures is logged at SEVERE and startup continues with the default look and
      // feel.
      java.util.logging.Logger.getLogger(FormDadosConexao.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
      java.util.logging.Logger.getLogger(FormDadosConexao.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
      java.util.logging.Logger.getLogger(FormDadosConexao.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (javax.swing.UnsupportedLookAndFeelException ex) {
      java.util.logging.Logger.getLogger(FormDadosConexao.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    }
    // </editor-fold>

    /* Create and display the form */
    java.awt.EventQueue.invokeLater(() -> {
      // The parent is shown first; setFormPai then disables it before this form appears on top.
      Formulario formulario = new Formulario();
      formulario.setVisible(true);
      FormDadosConexao form = new FormDadosConexao();
      form.setFormPai(formulario);
      form.setVisible(true);
    });
  }

  // Variables declaration - do not modify
  private javax.swing.JButton btnConfirmar;
  private javax.swing.JPasswordField jpSenha;
  private javax.swing.JTextField jtServidor;
  private javax.swing.JTextField jtUsuario;
  private javax.swing.JLabel lblSenha;
  private javax.swing.JLabel lblServidor;
  private javax.swing.JLabel lblUsuario;
  // End of variables declaration
}
