/*
 * Shows and saves three audio settings of the device reached through SoftCellPro.itcell: receive
 * volume, transmit volume and echo adjustment. Each setting is a JSlider with a centred label that
 * echoes its value. ObjToForm copies VolumeTX, VolumeRX and AjusteEco from itcell.peg into the
 * sliders. The Gravar button sends the slider values back through ConfigVolumeTX, ConfigVolumeRX
 * and ConfigAjusteEco, in that order. The panel gets itcell and util from SoftCellPro's static
 * fields, so those must be set before it is built.
 */
package views.configs;

import controllers.Util;

import models.ITCell;

import views.SoftCellPro;

public class GerenciarAudio extends javax.swing.JPanel {

    /**
     * Read from SoftCellPro.itcell in the constructor, so this panel works on the object held in
     * that static field at that moment. It is public and may be reassigned from outside. ObjToForm
     * and the save handler read it at call time.
     */
    public ITCell itcell = null;
    /**
     * Helper read from SoftCellPro.util and used only for the error and success dialogs of the
     * save handler.
     */
    private Util util;

    /**
     * Builds the widgets first, then picks up the shared objects. The statics are read only once,
     * here, so they must already be assigned when the panel is created; later reassignments of
     * SoftCellPro.itcell are not seen by this panel.
     */
    public GerenciarAudio() {
        initComponents();


        itcell = SoftCellPro.itcell;
        util = SoftCellPro.util;
    }

    /**
     * Loads the stored audio values into the form. Call it after construction and whenever
     * itcell.peg holds values to show, because nothing else fills the sliders from the device
     * data.
     */
    public void ObjToForm() {
        // The sliders are built with a range of 1 to 4. Only when isPEG_Duo() returns true is the
        // top of both volume sliders raised to 7; echo stays at 1 to 4. Nothing here lowers the
        // maximum again, so once raised it stays at 7 for the life of this panel.
        if (itcell.peg.isPEG_Duo()) {
            jsVolumeRX.setMaximum(7);
            jsVolumeTX.setMaximum(7);
        }

        // JSlider clamps values to its range, so a stored value outside it is shown at the nearest
        // end. For example, VolumeTX 6 on a device that is not Duo shows 4, and 0 shows 1.
        // Pressing Gravar then writes the clamped value, not the stored one.
        jsVolumeTX.setValue(itcell.peg.VolumeTX);
        jsVolumeRX.setValue(itcell.peg.VolumeRX);
        jsAjusteEco.setValue(itcell.peg.AjusteEco);

        // The labels are set directly because a JSlider fires no change event when setValue gets
        // the value it already holds. If, say, the stored RX volume equals the default 2, the
        // listener would not run and the label would keep its initial "1".
        jlbVolRX.setText(String.valueOf(jsVolumeRX.getValue()));
        jlbVolTX.setText(String.valueOf(jsVolumeTX.getValue()));
        jlbEco.setText(String.valueOf(jsAjusteEco.getValue()));

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jsVolumeRX = new javax.swing.JSlider();
        jLabel2 = new javax.swing.JLabel();
        jsVolumeTX = new javax.swing.JSlider();
        jLabel3 = new javax.swing.JLabel();
        jsAjusteEco = new javax.swing.JSlider();
        jbtGravarAudio = new javax.swing.JButton();
        jlbVolRX = new javax.swing.JLabel();
        jlbVolTX = new javax.swing.JLabel();
        jlbEco = new javax.swing.JLabel();

        jLabel1.setText("Volume RX:");

        // All three sliders run from 1 to 4 with snap to ticks. The start values 2, 3 and 1 show
        // only until ObjToForm replaces them, and the value labels start at "1" whatever the
        // slider holds.
        jsVolumeRX.setMaximum(4);
        jsVolumeRX.setMinimum(1);
        jsVolumeRX.setPaintLabels(true);
        jsVolumeRX.setPaintTicks(true);
        jsVolumeRX.setSnapToTicks(true);
        jsVolumeRX.setValue(2);
        // Each slider listener only refreshes its own value label; nothing goes to the device
        // until Gravar is pressed.
        jsVolumeRX.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jsVolumeRXStateChanged(evt);
            }
        });

        jLabel2.setText("Volume TX:");

        jsVolumeTX.setMaximum(4);
        jsVolumeTX.setMinimum(1);
        jsVolumeTX.setPaintLabels(true);
        jsVolumeTX.setPaintTicks(true);
        jsVolumeTX.setSnapToTicks(true);
        jsVolumeTX.setValue(3);
        jsVolumeTX.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jsVolumeTXStateChanged(evt);
            }
        });

        jLabel3.setText("Ajuste de Eco:");

        jsAjusteEco.setMaximum(4);
        jsAjusteEco.setMinimum(1);
        jsAjusteEco.setPaintLabels(true);
        jsAjusteEco.setPaintTicks(true);
        jsAjusteEco.setSnapToTicks(true);
        jsAjusteEco.setValue(1);
        jsAjusteEco.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jsAjusteEcoStateChanged(evt);
            }
        });

        jbtGravarAudio.setText("Gravar");
        // This button is the only path in this panel that writes audio settings to the device.
        jbtGravarAudio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtGravarAudioActionPerformed(evt);
            }
        });

        jlbVolRX.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jlbVolRX.setText("1");

        jlbVolTX.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jlbVolTX.setText("1");

        jlbEco.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jlbEco.setText("1");

        // Layout from the form designer: the sliders stretch in a left column, the value labels
        // sit in a narrow right column, and Gravar is right-aligned below.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jsAjusteEco, javax.swing.GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
                            .addComponent(jsVolumeTX, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jsVolumeRX, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel3))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jlbVolTX, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                            .addComponent(jlbVolRX, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlbEco, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jbtGravarAudio, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jlbVolRX, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jsVolumeRX, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jlbVolTX, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jsVolumeTX, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jsAjusteEco, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbEco, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(29, 29, 29)
                .addComponent(jbtGravarAudio)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Mirrors the RX slider in jlbVolRX on each value change, including changes caused by setValue
     * in ObjToForm.
     */
    private void jsVolumeRXStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jsVolumeRXStateChanged
    jlbVolRX.setText(String.valueOf(jsVolumeRX.getValue()));
}//GEN-LAST:event_jsVolumeRXStateChanged

    /**
     * Same label mirroring as the RX handler, for the TX slider.
     */
    private void jsVolumeTXStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jsVolumeTXStateChanged
    jlbVolTX.setText(String.valueOf(jsVolumeTX.getValue()));
}//GEN-LAST:event_jsVolumeTXStateChanged

    /**
     * Same label mirroring as the RX handler, for the echo slider.
     */
    private void jsAjusteEcoStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jsAjusteEcoStateChanged
    jlbEco.setText(String.valueOf(jsAjusteEco.getValue()));
}//GEN-LAST:event_jsAjusteEcoStateChanged

    /**
     * Writes TX volume, then RX volume, then echo, and stops at the first call that returns false
     * with a dialog naming that setting. Settings written before the failure are not undone, so
     * after a failed RX write the device keeps the new TX volume. frmP.resetSolicitarNivel() runs
     * before any write.
     */
    private void jbtGravarAudioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtGravarAudioActionPerformed
        SoftCellPro.frmP.resetSolicitarNivel();
        if (!itcell.peg.ConfigVolumeTX(jsVolumeTX.getValue())) {
            util.getInformacaoErro(this, "Falha ao gravar volume tx!", "Falha");
            return;
        }
        if (!itcell.peg.ConfigVolumeRX(jsVolumeRX.getValue())) {
            util.getInformacaoErro(this, "Falha ao gravar volume rx!", "Falha");
            return;
        }
        if (!itcell.peg.ConfigAjusteEco(jsAjusteEco.getValue())) {
            util.getInformacaoErro(this, "Falha ao gravar ajuste de eco!", "Falha");
            return;
        }
        // Reached only when all three writes returned true.
        util.getRetornoInformacao(this, "Configurações de audio gravadas com sucesso!", "OK");
    }//GEN-LAST:event_jbtGravarAudioActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JButton jbtGravarAudio;
    private javax.swing.JLabel jlbEco;
    private javax.swing.JLabel jlbVolRX;
    private javax.swing.JLabel jlbVolTX;
    private javax.swing.JSlider jsAjusteEco;
    private javax.swing.JSlider jsVolumeRX;
    private javax.swing.JSlider jsVolumeTX;
    // End of variables declaration//GEN-END:variables
}
