/*
 * Modal progress dialog with two message lines, a progress bar and a cancel button. A caller sets
 * the total with `setTotal`, then moves the bar through `setValor` or, as an `Observer`, through
 * Integer notifications. The caller polls `isCancelado` to stop work after the user cancels or
 * closes the dialog.
 */
package views;

import controllers.Util;

import java.util.Observable;
import java.util.Observer;

public class frmProgresso extends javax.swing.JDialog implements Observer {

    /**
     * Only ever changes from false to true in this class, so a dialog that has been cancelled
     * stays cancelled.
     */
    private volatile boolean cancelar = false;
    private Util util;

    /**
     * Because the dialog is modal, showing it blocks the thread that calls `setVisible(true)`
     * until it is hidden. Progress must therefore be reported from another thread. The minimum is
     * fixed at 0, so the total set later is the maximum.
     */
    public frmProgresso() {
        initComponents();
        this.util = SoftCellPro.util;
        this.util.CentralizarDialog(this);
        this.setModal(true);
        this.setTitle("Aguarde...");
        this.jpb.setMinimum(0);
    }
    
    public boolean isCancelado() {
        return cancelar;
    }
    
    public void setMsg1(String msg1) {
        this.jlbMsg1.setText(msg1);
    }
    
    public void setMsg2(String msg2) {
        this.jlbMsg2.setText(msg2);
    }
    
    /**
     * Sets the bar's maximum. Example: with a total of 200, a value of 50 shows a quarter of the
     * bar.
     */
    public void setTotal(int valor) {
        this.jpb.setMaximum(valor);
    }
    
    public void setValor(int valor) {
        this.jpb.setValue(valor);
    }

    /**
     * Only Integer arguments move the bar; other notification arguments and the source object are
     * ignored.
     */
    @Override
    public void update(Observable o, Object o1) {
        if(o1 instanceof Integer) {
            this.setValor((int) o1);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jlbMsg1 = new javax.swing.JLabel();
        jlbMsg2 = new javax.swing.JLabel();
        jpb = new javax.swing.JProgressBar();
        jbtCancelar = new javax.swing.JButton();

        setTitle("Aguarde");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jlbMsg1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jlbMsg1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jlbMsg1.setText("Mensagem 1");

        jlbMsg2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jlbMsg2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jlbMsg2.setText("Mensagem 2");

        jbtCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_cancelar_16x16.png"))); // NOI18N
        jbtCancelar.setText("Cancelar");
        jbtCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtCancelarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlbMsg1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlbMsg2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jpb, javax.swing.GroupLayout.DEFAULT_SIZE, 488, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtCancelar)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbMsg1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlbMsg2)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jpb, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Sets the cancel flag before hiding, so the caller sees the flag once the blocked
     * `setVisible` returns.
     */
    private void jbtCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        this.cancelar = true;
        setVisible(false);
    }

    /**
     * Closing the window counts as cancelling; the dialog's close operation then hides it.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        this.cancelar = true;
    }

    private javax.swing.JButton jbtCancelar;
    private javax.swing.JLabel jlbMsg1;
    private javax.swing.JLabel jlbMsg2;
    private javax.swing.JProgressBar jpb;
}
