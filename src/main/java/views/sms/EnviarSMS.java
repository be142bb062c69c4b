/*
 * Builds a Swing panel for writing a text message. A "Para:" box holds an "Agenda" option and a
 * number option beside a digit field, and a "Mensagem:" box holds a text area above a character
 * counter. The constructor first lays out the widgets and then takes the shared itcell and util
 * objects from SoftCellPro's static fields. Keys typed in the number field and the message area
 * are passed to util, and each key release in the message area rewrites the counter label.
 */
package views.sms;

import controllers.Util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import models.ITCell;

import views.SoftCellPro;

public class EnviarSMS extends JPanel {
    /**
     * Set once from SoftCellPro.itcell in the constructor. If that static field is reassigned
     * later, this panel keeps the object it read first.
     */
    private ITCell itcell = null;
    /**
     * Helper from SoftCellPro.util that the key handlers call. It is only read when a key event
     * arrives, so assigning it after initComponents is soon enough for the listeners.
     */
    private Util util;
    
    public EnviarSMS(){
        initComponents();
        itcell = SoftCellPro.itcell;
        util = SoftCellPro.util;
    }
    
    /**
     * Creates every widget before any layout code refers to it, then nests GroupLayouts: one
     * inside each titled panel and one on this panel that stacks the two.
     */
    private void initComponents() {
        this.jpPara = new javax.swing.JPanel();
        this.jrbSMS_Agenda = new javax.swing.JRadioButton();
        this.jrbSMS_Nro = new javax.swing.JRadioButton();
        this.jtfNroSMS = new javax.swing.JTextField();
        this.jpMensagem = new javax.swing.JPanel();
        this.jScrollPane1 = new javax.swing.JScrollPane();
        this.jtaMensagemSMS = new javax.swing.JTextArea();
        this.jlbLimiteSMS = new javax.swing.JLabel();

        this.jpPara.setBorder(javax.swing.BorderFactory.createTitledBorder("Para:"));

        this.jrbSMS_Agenda.setText("Agenda");

        // The number option starts selected, so the panel opens with the number field as the
        // active choice.
        this.jrbSMS_Nro.setSelected(true);
        this.jrbSMS_Nro.setText("Ou número:");
        // Grouped, so choosing one recipient option clears the other.
        javax.swing.ButtonGroup bgSMS = new javax.swing.ButtonGroup();
        bgSMS.add(this.jrbSMS_Agenda);
        bgSMS.add(this.jrbSMS_Nro);

        this.jtfNroSMS.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        this.jtfNroSMS.setText("90000000");
        // keyTyped fires once per character entered, which is the event where a text component's
        // input can still be consumed.
        this.jtfNroSMS.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtfNroSMSKeyTyped(evt);
            }
        });

        javax.swing.GroupLayout jpParaLayout = new javax.swing.GroupLayout(this.jpPara);
        this.jpPara.setLayout(jpParaLayout);
        // Horizontally, the Agenda button sits alone, and the number button is followed by an
        // 18-pixel gap and the field fixed at 224 pixels. The trailing gap is at least 524 pixels
        // and absorbs any extra width.
        jpParaLayout.setHorizontalGroup(
            jpParaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpParaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpParaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(this.jrbSMS_Agenda)
                    .addGroup(jpParaLayout.createSequentialGroup()
                        .addComponent(this.jrbSMS_Nro)
                        .addGap(18, 18, 18)
                        .addComponent(this.jtfNroSMS, javax.swing.GroupLayout.PREFERRED_SIZE, 224, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(524, Short.MAX_VALUE))
        );
        // Vertically, the number button and field share a baseline row 18 pixels below the Agenda
        // button.
        jpParaLayout.setVerticalGroup(
            jpParaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpParaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jrbSMS_Agenda)
                .addGap(18, 18, 18)
                .addGroup(jpParaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jrbSMS_Nro)
                    .addComponent(this.jtfNroSMS, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.jpMensagem.setBorder(javax.swing.BorderFactory.createTitledBorder("Mensagem:"));

        this.jtaMensagemSMS.setColumns(20);
        this.jtaMensagemSMS.setRows(5);
        // keyTyped runs while a character is being entered, and keyReleased runs afterwards, when
        // the area's text already includes it, so the counter is refreshed on release.
        this.jtaMensagemSMS.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtaMensagemSMSKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtaMensagemSMSKeyTyped(evt);
            }
        });
        this.jScrollPane1.setViewportView(this.jtaMensagemSMS);

        // Initial text matches an empty area. jtaMensagemSMSKeyReleased rewrites it in the same
        // format.
        this.jlbLimiteSMS.setText("0 / 160 caracteres");

        javax.swing.GroupLayout jpMensagemLayout = new javax.swing.GroupLayout(this.jpMensagem);
        this.jpMensagem.setLayout(jpMensagemLayout);
        jpMensagemLayout.setHorizontalGroup(
            jpMensagemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpMensagemLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpMensagemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(this.jScrollPane1)
                    .addGroup(jpMensagemLayout.createSequentialGroup()
                        .addComponent(this.jlbLimiteSMS)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The scroll pane is fixed at 185 pixels high, with an unrelated-component gap before the
        // counter label.
        jpMensagemLayout.setVerticalGroup(
            jpMensagemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpMensagemLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 185, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jlbLimiteSMS)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Both titled panels stretch across the full width between the container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(this.jpPara, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.jpMensagem, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the panels keep their preferred heights, and a trailing gap of at least 214
        // pixels takes any extra space.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jpPara, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jpMensagem, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(214, Short.MAX_VALUE))
        );
    }

    /**
     * Runs for each character typed in the number field. util receives the event first with no
     * other argument, then with the field and 9, in that order.
     */
    private void jtfNroSMSKeyTyped(java.awt.event.KeyEvent evt) {
        util.OnlyIntegerKeyTyped(evt);
        util.MaxLenKeyTyped(jtfNroSMS, 9, evt);
    }

    /**
     * Counts every character in the area, newlines included. Typing "Oi", Enter and "x" gives 4,
     * so the label reads "4 / 160 caracteres".
     */
    private void jtaMensagemSMSKeyReleased(java.awt.event.KeyEvent evt) {
        int total = jtaMensagemSMS.getText().length();
        this.jlbLimiteSMS.setText(total +" / 160 caracteres");
    }

    private void jtaMensagemSMSKeyTyped(java.awt.event.KeyEvent evt) {
        util.MaxLenKeyTyped(jtaMensagemSMS, 160, evt);
    }
                    
    /* VARS */
    private JScrollPane jScrollPane1;
    private JLabel jlbLimiteSMS;
    private JPanel jpMensagem;
    private JPanel jpPara;
    private JRadioButton jrbSMS_Agenda;
    private JRadioButton jrbSMS_Nro;
    private JTextArea jtaMensagemSMS;
    private JTextField jtfNroSMS;
}
