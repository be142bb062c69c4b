/*
 * Edits one relay configuration held in the public ConfigRele field cr, and lets the user test it
 * or store it through the device object from SoftCellPro.itcell. ObjToForm fills the address
 * label, command number, inversion checkbox and three sliders from cr; FormToObj writes the form
 * back into that same object. Both buttons call FormToObj first and then pass cr to
 * itcell.peg.TestarRele or ConfigRele. The time sliders count in 500 ms steps, so the form can
 * only express multiples of 500 from 500 to 4000 ms. The caller must assign cr before ObjToForm or
 * either button is used, since the panel never creates one.
 */
package views.configs;

import controllers.Util;

import models.ConfigRele;
import models.ITCell;

import views.SoftCellPro;

public class GerenciarRele extends javax.swing.JPanel {

    /**
     * Read from SoftCellPro.itcell in the constructor and again in ObjToForm, since each login
     * builds a new device object; its peg member receives the test and save calls.
     */
    private ITCell itcell = null;
    /**
     * Helper from SoftCellPro.util, used for the result dialogs and the key checks on jtfNro.
     */
    private Util util;
    /**
     * The configuration being edited. The caller assigns it, and FormToObj changes it in place, so
     * the caller's object holds the form values after any test or save, including one that fails.
     */
    public ConfigRele cr;

    /**
     * Creates new form GerenciarRele
     */
    public GerenciarRele() {
        initComponents();
        itcell = SoftCellPro.itcell;
        util = SoftCellPro.util;
    }

    public void ObjToForm() {
        itcell = SoftCellPro.itcell;

        // endereco is only displayed and never read back by FormToObj, so the address cannot be
        // changed from this panel.
        lblEndereco.setText("Endereço: #" + cr.endereco);
        jtfNro.setText(String.valueOf(cr.nro));

        // The checkbox shows the negation of cr.inverter: a false inverter shows a tick and a true
        // one leaves it clear. FormToObj negates again, so a load followed by a save keeps the
        // value.
        jcbInverterAcionamento.setSelected(!cr.inverter);

        // Milliseconds become slider steps by integer division by 500. For example, 1200 ms shows
        // as 2 and is written back as 1000 ms. Values below 500 give 0, which the slider clamps to
        // its minimum of 1; values above 4000 ms clamp to 8.
        slTempoOn.setValue((cr.tempoOn / 500));
        slTempoOff.setValue((cr.tempoOff / 500));
        // A repeat count outside 1 to 4 is clamped the same way by the slider.
        slRepetir.setValue(cr.qtdeAcionamento);

        // The captions are refreshed here because setValue fires no change event when a slider
        // already holds the value.
        atualizarLabels();

    }

    /**
     * Overwrites inverter, nro, tempoOn, tempoOff and qtdeAcionamento in cr from the form and
     * leaves endereco as it is.
     */
    public void FormToObj() {

        cr.inverter = !jcbInverterAcionamento.isSelected();

        // Requires jtfNro to hold an integer. Integer.parseInt throws NumberFormatException for
        // empty or other text; the lines below then do not run, although inverter above has
        // already been written.
        cr.nro = Integer.parseInt(jtfNro.getText());

        // Slider step times 500 gives milliseconds, so step 3 is 1500 ms and the top step 8 is
        // 4000 ms.
        cr.tempoOn = slTempoOn.getValue() * 500;
        cr.tempoOff = slTempoOff.getValue() * 500;
        cr.qtdeAcionamento = slRepetir.getValue();

        atualizarLabels();
    }

    /**
     * Builds the three captions from the live slider values with the same 500 factor FormToObj
     * uses, so the text shows the values a test or save would send.
     */
    public void atualizarLabels() {
        jlbTempoOn.setText("Tempo ligado: " + (slTempoOn.getValue() * 500) + " ms");
        jlbTempoOff.setText("Tempo desligado: " + (slTempoOff.getValue() * 500) + " ms");
        jlbRepetir.setText("Repetir: " + slRepetir.getValue() + " vezes");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblEndereco = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jtfNro = new javax.swing.JTextField();
        slTempoOn = new javax.swing.JSlider();
        jlbTempoOn = new javax.swing.JLabel();
        jlbTempoOff = new javax.swing.JLabel();
        slTempoOff = new javax.swing.JSlider();
        jlbRepetir = new javax.swing.JLabel();
        slRepetir = new javax.swing.JSlider();
        jbtTestarConfig = new javax.swing.JButton();
        jbtGravarConfig = new javax.swing.JButton();
        jcbInverterAcionamento = new javax.swing.JCheckBox();

        // Placeholder address shown until ObjToForm writes cr.endereco.
        lblEndereco.setText("Endereço: #1");

        jLabel1.setText("Comando: * + ");

        jtfNro.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Starts at 3 until ObjToForm writes cr.nro.
        jtfNro.setText("3");
        jtfNro.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtfNroKeyTyped(evt);
            }
        });

        // The time sliders run from step 1 to 8, which is 500 to 4000 ms.
        slTempoOn.setMaximum(8);
        slTempoOn.setMinimum(1);
        slTempoOn.setMinorTickSpacing(1);
        slTempoOn.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                slTempoOnStateChanged(evt);
            }
        });

        jlbTempoOn.setText("Tempo ligado: 500 ms");
        jlbTempoOn.setToolTipText("");

        jlbTempoOff.setText("Tempo desligado: 500 ms");

        slTempoOff.setMaximum(8);
        slTempoOff.setMinimum(1);
        slTempoOff.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                slTempoOffStateChanged(evt);
            }
        });

        jlbRepetir.setText("Repetir: 2 vezes");

        // The repeat count runs from 1 to 4 and starts at 2, matching the initial caption.
        slRepetir.setMaximum(4);
        slRepetir.setMinimum(1);
        slRepetir.setMinorTickSpacing(1);
        slRepetir.setValue(2);
        slRepetir.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                slRepetirStateChanged(evt);
            }
        });

        jbtTestarConfig.setText("Testar Configuração");
        jbtTestarConfig.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtTestarConfigActionPerformed(evt);
            }
        });

        jbtGravarConfig.setText("Gravar Configuração");
        jbtGravarConfig.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtGravarConfigActionPerformed(evt);
            }
        });

        jcbInverterAcionamento.setText("Inverter Acionamento?");

        // Layout from the form designer: one stretching column of captions and sliders, with the
        // command row and the two buttons at opposite ends of the bottom row.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblEndereco, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlbTempoOn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(slTempoOn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlbTempoOff, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(slTempoOff, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(jlbRepetir, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(slRepetir, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtfNro, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(62, 62, 62)
                        .addComponent(jcbInverterAcionamento)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtTestarConfig)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbtGravarConfig)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblEndereco)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtfNro, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbInverterAcionamento))
                .addGap(18, 18, 18)
                .addComponent(jlbTempoOn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(slTempoOn, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlbTempoOff)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(slTempoOff, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlbRepetir)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(slRepetir, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtTestarConfig)
                    .addComponent(jbtGravarConfig))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each key typed into jtfNro goes first to util.MaxLenKeyTyped, with the field and a limit
     * argument of 1, and then to util.OnlyIntegerKeyTyped; both get the same event.
     */
    private void jtfNroKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtfNroKeyTyped
        util.MaxLenKeyTyped(jtfNro, 1, evt);
        util.OnlyIntegerKeyTyped(evt);
    }//GEN-LAST:event_jtfNroKeyTyped

    /**
     * Refreshes cr from the form, disables both buttons and passes cr to TestarRele. The boolean
     * result picks the success or failure dialog, and both buttons are enabled again after either
     * one. frmP.resetSolicitarNivel() is called before the device call.
     */
    private void jbtTestarConfigActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtTestarConfigActionPerformed
        // Must come before the device call, so the test uses what is on screen rather than the
        // values last loaded by ObjToForm, and before the buttons are disabled, so a command
        // number that does not parse leaves them usable.
        FormToObj();
        jbtTestarConfig.setEnabled(false);
        jbtGravarConfig.setEnabled(false);
        SoftCellPro.frmP.resetSolicitarNivel();
        if (itcell.peg.TestarRele(cr)) {
            util.getRetornoInformacao(this, "Relê detectado, comando enviado com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Relê não detectado!", "FALHA");
        }
        jbtTestarConfig.setEnabled(true);
        jbtGravarConfig.setEnabled(true);
    }//GEN-LAST:event_jbtTestarConfigActionPerformed

    /**
     * Same sequence as the test button, but it stores cr with ConfigRele. cr keeps the form values
     * whether or not the device accepts them.
     */
    private void jbtGravarConfigActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtGravarConfigActionPerformed
        FormToObj();
        jbtTestarConfig.setEnabled(false);
        jbtGravarConfig.setEnabled(false);
        SoftCellPro.frmP.resetSolicitarNivel();
        if (itcell.peg.ConfigRele(cr)) {
            util.getRetornoInformacao(this, "Relê configurado com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao configurar o relê!", "FALHA");
        }
        jbtTestarConfig.setEnabled(true);
        jbtGravarConfig.setEnabled(true);
    }//GEN-LAST:event_jbtGravarConfigActionPerformed

    /**
     * Slider changes only rewrite the captions; cr changes only when FormToObj runs.
     */
    private void slTempoOnStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_slTempoOnStateChanged
        atualizarLabels();
    }//GEN-LAST:event_slTempoOnStateChanged

    private void slTempoOffStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_slTempoOffStateChanged
        atualizarLabels();
    }//GEN-LAST:event_slTempoOffStateChanged

    private void slRepetirStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_slRepetirStateChanged
        atualizarLabels();
    }//GEN-LAST:event_slRepetirStateChanged
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton jbtGravarConfig;
    private javax.swing.JButton jbtTestarConfig;
    private javax.swing.JCheckBox jcbInverterAcionamento;
    private javax.swing.JLabel jlbRepetir;
    private javax.swing.JLabel jlbTempoOff;
    private javax.swing.JLabel jlbTempoOn;
    private javax.swing.JTextField jtfNro;
    private javax.swing.JLabel lblEndereco;
    private javax.swing.JSlider slRepetir;
    private javax.swing.JSlider slTempoOff;
    private javax.swing.JSlider slTempoOn;
    // End of variables declaration//GEN-END:variables
}
