/*
 * Builds a three-tab Swing settings panel for the device reached through itcell.peg and moves
 * values between that object and the widgets. ObjToForm reads the peg fields into the widgets and
 * shows or hides panels by device model. Each "Gravar" button handler reads its widgets, checks
 * them, calls SoftCellPro.frmP.resetSolicitarNivel(), then one boolean PEG method, and reports the
 * result through util dialogs. The itcell and util references come from static fields on
 * SoftCellPro in the constructor, after initComponents has built every widget. The relay tab hands
 * each relay sub-panel its entry from itcell.peg.lstReles and lets that sub-panel fill itself.
 */
package views.configs;

import controllers.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import models.ITCell;
import models.ModeloEquipamento;
import models.PEG;

import views.SoftCellPro;

/**
 * Holds every widget as a private field created in initComponents; only itcell is public, and all
 * device reads and writes go through itcell.peg.
 */
public class GerenciarConfigs extends JPanel {

    /**
     * Copied from SoftCellPro.itcell in the constructor; handlers dereference it on every call, so
     * it must be non-null with a populated peg before ObjToForm or any Gravar button runs.
     */
    public ITCell itcell = null;
    /**
     * Dialog and key-filter helper taken from SoftCellPro.util; every handler uses it to show
     * results and to restrict typed characters.
     */
    private Util util;

    /**
     * initComponents must run first because the lines after it touch jcbOcultarID, which is null
     * until it is built; the two references are captured once, at construction time.
     */
    public GerenciarConfigs() {
        initComponents();

        itcell = SoftCellPro.itcell;
        util = SoftCellPro.util;

        // Index 0 is "Depende da Operadora" in the combo model, so a fresh panel starts on the
        // operator-dependent option until ObjToForm loads the stored value.
        jcbOcultarID.setSelectedIndex(0);
    }

    /**
     * Puts the cursor in the DDD field and blanks both DDD and long-distance operator fields, so
     * the user types both codes from scratch; nothing is written to the device here.
     */
    public void focusDDD() {
        jtfDDD.requestFocus();
        jtfDDD.setText("");
        jtfOLD.setText("");
    }

    /**
     * Copies the current device settings from itcell.peg into the widgets and adjusts visibility
     * by model; it sends nothing to the device, so calling it again simply discards unsaved edits
     * on the form.
     */
    public void ObjToForm() {
        int i;

        // Tab index 2 of jTabbedPane1 is the "Relês" tab, the third one added in initComponents;
        // it is enabled and its relay panels loaded only for relay-capable models.
        if (itcell.isPEG_Rele()) {
            jtpReles.setVisible(true);
            jTabbedPane1.setEnabledAt(2, true);

            // Walks all eight relay tabs, retitling them "Relê 1" to "Relê 8" and pairing tab i
            // with lstReles entry i; lstReles must therefore provide an entry for each index from
            // 0 to 7.
            for (i = 0; i < jtpReles.getTabCount(); i++) {
                jtpReles.setTitleAt(i, "Relê " + (i + 1));
                // getComponent(i) returns the tab's content panel because each tab was added with
                // addTab in the same order, so the cast to GerenciarRele holds for every index.
                GerenciarRele gr = ((GerenciarRele) jtpReles.getComponent(i));
                // cr is set before the sub-panel's ObjToForm call because that call fills the
                // relay form from cr.
                gr.cr = itcell.peg.lstReles.get(i);
                gr.ObjToForm();
            }
        } else {
            jtpReles.setVisible(false);
            jTabbedPane1.setEnabledAt(2, false);
        }

        // The callback time slider and its label are hidden on every load, so the slider only
        // carries the stored CallbackTempo and is never shown for editing.
        jsTempoCallback.setVisible(false);
        jlbTempoCallback.setVisible(false);

        // The stored number is used directly as the combo index: 0 operator default, 1 hide, 2
        // show; JComboBox.setSelectedIndex rejects a value below -1 or above 2 with an
        // IllegalArgumentException.
        jcbOcultarID.setSelectedIndex(itcell.peg.OcultarID);
        // The Repetir DTMF checkbox is ticked only when InversaoPolaridade equals 1; any other
        // number, including 0 or 2, leaves it unticked.
        jcbRepetirDTMF.setSelected(itcell.peg.InversaoPolaridade == 1);

        // Chooses the incoming-call radio button from the stored mode; if the mode matches none of
        // the four branches, the ButtonGroup keeps whatever selection it already had.
        if (itcell.peg.getLigacaoEntrada() == ModeloEquipamento.Ligacao.BLOQUEAR) {
            jrbBloquearLE.setSelected(true);
        } else if (itcell.peg.getLigacaoEntrada() == ModeloEquipamento.Ligacao.SOMENTE_NUMEROS_AGENDA) {
            jrbSomenteNrosAgendaLE.setSelected(true);
        } else if (itcell.peg.getLigacaoEntrada() == ModeloEquipamento.Ligacao.TEMPO_ILIMITADO) {
            jrbTempoIlimitadoLE.setSelected(true);
        } else if (itcell.peg.getLigacaoEntrada() == ModeloEquipamento.Ligacao.POR_TEMPO) {
            jrbPorTempoLE.setSelected(true);
            // The slider is loaded only in per-time mode, so in other modes it keeps its last
            // value; JSlider clamps to its 1 to 60 range, so a stored 90 shows as 60 and the
            // listener relabels it "60 min.".
            slTempoLE.setValue(itcell.peg.TempoLigEntrada);
        }

        // Same four-way selection as above, for outgoing calls, using the second button group.
        if (itcell.peg.getLigacaoSaida() == ModeloEquipamento.Ligacao.BLOQUEAR) {
            jrbBloquearLS.setSelected(true);
        } else if (itcell.peg.getLigacaoSaida() == ModeloEquipamento.Ligacao.SOMENTE_NUMEROS_AGENDA) {
            jrbSomenteNrosAgendaLS.setSelected(true);
        } else if (itcell.peg.getLigacaoSaida() == ModeloEquipamento.Ligacao.TEMPO_ILIMITADO) {
            jrbTempoIlimitadoLS.setSelected(true);
        } else if (itcell.peg.getLigacaoSaida() == ModeloEquipamento.Ligacao.POR_TEMPO) {
            jrbPorTempoLS.setSelected(true);
            // Like the incoming slider, loaded only in per-time mode and clamped to 1 to 60
            // minutes by the slider model.
            slTempoLS.setValue(itcell.peg.TempoLigSaida);
        }

        // Conference checkbox is ticked only when the stored Conferencia value is exactly 1.
        jcbConferencia.setSelected(itcell.peg.Conferencia == 1);

        jcbCallback.setSelected(itcell.peg.Callback == 1);
        // jsTempoCallback ranges from 5 to 255, so a stored CallbackTempo of 2 would display as 5.
        jsTempoCallback.setValue(itcell.peg.CallbackTempo);
        // setValue fires the change listener only when the value actually changes, so the handler
        // is called directly to refresh the label even when the stored time equals the slider's
        // current value; it ignores its event, so null is accepted.
        jsTempoCallbackStateChanged(null);

        // On PEG and PEG4 models the callback panel is retitled "Conferência:" and the separate
        // conference panel is hidden; ObjToForm has no branch that sets them back for other
        // models.
        if (itcell.isPEG() || itcell.isPEG4()) {
            jpnCallback.setBorder(BorderFactory.createTitledBorder("Conferência:"));
            jpnConferencia.setVisible(false);
        }

        // Text set here bypasses the key listener, so the five-character limit applies only to
        // what the user types afterwards.
        jtfNroPortaria.setText(itcell.peg.NroPortaria);

        // Flash slider spans 100 to 999 ms; a stored value outside that range is clamped by the
        // slider model before it is shown.
        jsTempoFlash.setValue(itcell.peg.TempoFlash);

        // DDD and operator codes are loaded as strings; as with setText elsewhere, the
        // two-character key filter does not apply to these loaded values.
        jtfDDD.setText(itcell.peg.DDD);
        jtfOLD.setText(itcell.peg.Operadora);
        jcbBloquearRoaming.setSelected(itcell.peg.BloqueiarRoaming);
        jcbSubstituirOperadora.setSelected(itcell.peg.SubstituirOperadora);
        // Dial-time slider spans 2 to 14 seconds; its listener updates the "s" label when the
        // value changes.
        jsTempoDiscagem.setValue(itcell.peg.TempoDiscagem);

        // Both password fields are emptied on each load, replacing the "1234" text from
        // initComponents, so a password change always needs fresh entry of both fields.
        jpfNovaSenha.setText("");
        jpfConfirmeSenha.setText("");

        // Runs last so the portaria panel visibility matches the model that was just loaded.
        ValidaBotoes();
    }

    /**
     * Shows the portaria number panel only for PEG Duo models and hides it for every other model,
     * on each call.
     */
    private void ValidaBotoes() {
        if (itcell.isPEG_Duo()) {
            jpnNroPortaria.setVisible(true);
        } else {
            jpnNroPortaria.setVisible(false);
        }
    }

    /**
     * Builds and lays out all widgets and wires each listener to its private handler; tabs are
     * added in the order "Parte 1", "Parte 2", "Relês", giving indices 0, 1, 2 that ObjToForm
     * depends on.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Two ButtonGroups keep at most one incoming and one outgoing radio selected; they start
        // with nothing selected.
        bgLigacaoEntrada = new ButtonGroup();
        bgLigacaoSaida = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        jPanel6 = new JPanel();
        jPanel1 = new JPanel();
        jcbOcultarID = new JComboBox<>();
        jbtGravarOcultarID = new JButton();
        jPanel5 = new JPanel();
        jLabel1 = new JLabel();
        jtfDDD = new JTextField();
        jLabel2 = new JLabel();
        jtfOLD = new JTextField();
        jcbBloquearRoaming = new JCheckBox();
        jcbSubstituirOperadora = new JCheckBox();
        jLabel3 = new JLabel();
        jsTempoDiscagem = new JSlider();
        jbtGravarDiscagem = new JButton();
        jlbTempoDiscagem = new JLabel();
        jpnConferencia = new JPanel();
        jcbConferencia = new JCheckBox();
        jbtGravarConferencia = new JButton();
        jPanel4 = new JPanel();
        jsTempoFlash = new JSlider();
        jlbTempoFlash = new JLabel();
        jbtGravarTempoFlash = new JButton();
        jpnCallback = new JPanel();
        jcbCallback = new JCheckBox();
        jbtGravarCallback = new JButton();
        jsTempoCallback = new JSlider();
        jlbTempoCallback = new JLabel();
        jpnNroPortaria = new JPanel();
        jbtGravarNroPortaria = new JButton();
        jtfNroPortaria = new JTextField();
        jcbHabRPF = new JCheckBox();
        jbtRestaurarPadroes = new JButton();
        jPanel7 = new JPanel();
        jPanel2 = new JPanel();
        jrbBloquearLE = new JRadioButton();
        jrbTempoIlimitadoLE = new JRadioButton();
        jrbSomenteNrosAgendaLE = new JRadioButton();
        jrbPorTempoLE = new JRadioButton();
        slTempoLE = new JSlider();
        jlbTempoLE = new JLabel();
        jbtGravarLE = new JButton();
        jPanel3 = new JPanel();
        jrbBloquearLS = new JRadioButton();
        jrbTempoIlimitadoLS = new JRadioButton();
        jrbSomenteNrosAgendaLS = new JRadioButton();
        jrbPorTempoLS = new JRadioButton();
        slTempoLS = new JSlider();
        jlbTempoLS = new JLabel();
        jbtGravarLS = new JButton();
        jpnRepetirDTMF = new JPanel();
        jcbRepetirDTMF = new JCheckBox();
        jbtGravarRepetirDTMF = new JButton();
        jpnNovaSenha = new JPanel();
        jbtGravarNovaSenha = new JButton();
        jLabel4 = new JLabel();
        jpfNovaSenha = new JPasswordField();
        jLabel5 = new JLabel();
        jpfConfirmeSenha = new JPasswordField();
        jPanel8 = new JPanel();
        jtpReles = new JTabbedPane();
        // Eight relay sub-panels, one per relay tab; their order here matches the order ObjToForm
        // pairs with lstReles.
        gerenciarRele1 = new GerenciarRele();
        gerenciarRele2 = new GerenciarRele();
        gerenciarRele3 = new GerenciarRele();
        gerenciarRele4 = new GerenciarRele();
        gerenciarRele5 = new GerenciarRele();
        gerenciarRele6 = new GerenciarRele();
        gerenciarRele7 = new GerenciarRele();
        gerenciarRele8 = new GerenciarRele();

        // Caller ID panel: a combo with three options and its own Gravar button.
        jPanel1.setBorder(BorderFactory.createTitledBorder("Ocultar ID / Mostrar identificação de chamada no destino:"));

        // Item order here defines the mapping used both in ObjToForm (stored number to index) and
        // in jbtGravarOcultarIDActionPerformed (index to OpcaoID), so reordering items would
        // change both.
        jcbOcultarID.setModel(new DefaultComboBoxModel<>(new String[]{"Depende da Operadora", "Ocultar", "Mostrar"}));

        jbtGravarOcultarID.setText("Gravar");
        jbtGravarOcultarID.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarOcultarIDActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jcbOcultarID, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jbtGravarOcultarID, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jcbOcultarID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtGravarOcultarID))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel5.setBorder(BorderFactory.createTitledBorder("Discagem:"));

        jLabel1.setText("DDD:");

        jtfDDD.setHorizontalAlignment(SwingConstants.CENTER);
        // Initial "43" is only display text; ObjToForm overwrites it with the stored DDD and
        // focusDDD clears it.
        jtfDDD.setText("43");
        // Every typed key goes through jtfDDDKeyTyped, which limits the field to digits and two
        // characters.
        jtfDDD.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jtfDDDKeyTyped(evt);
            }
        });

        jLabel2.setText("Operadora Longa Distância:");

        jtfOLD.setHorizontalAlignment(SwingConstants.CENTER);
        // Initial "21" is replaced by the stored operator code in ObjToForm.
        jtfOLD.setText("21");
        jtfOLD.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jtfOLDKeyTyped(evt);
            }
        });

        jcbBloquearRoaming.setText("Bloquear roaming?");

        jcbSubstituirOperadora.setText("Substituir operadora?");

        jLabel3.setText("Tempo de discagem:");

        // Setting the maximum first pulls the default value of 50 down to 14, the minimum then
        // leaves it at 14, and setValue(2) below brings it to the lowest value so it matches the
        // "2 s" label.
        jsTempoDiscagem.setMaximum(14);
        jsTempoDiscagem.setMinimum(2);
        jsTempoDiscagem.setPaintLabels(true);
        jsTempoDiscagem.setPaintTicks(true);
        jsTempoDiscagem.setSnapToTicks(true);
        jsTempoDiscagem.setValue(2);
        // Each slider move rewrites jlbTempoDiscagem with the value in seconds.
        jsTempoDiscagem.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jsTempoDiscagemStateChanged(evt);
            }
        });

        jbtGravarDiscagem.setText("Gravar");
        jbtGravarDiscagem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarDiscagemActionPerformed(evt);
            }
        });

        // Starts as "2 s" to match the slider value set just above, before any change event has
        // fired.
        jlbTempoDiscagem.setText("2 s");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtfDDD, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel2)
                        .addGap(18, 18, 18)
                        .addComponent(jtfOLD, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jcbBloquearRoaming))
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jsTempoDiscagem, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jlbTempoDiscagem, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jcbSubstituirOperadora)
                        .addGap(0, 25, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addComponent(jbtGravarDiscagem, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtfDDD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jtfOLD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbBloquearRoaming)
                    .addComponent(jcbSubstituirOperadora))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jsTempoDiscagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jbtGravarDiscagem)
                        .addComponent(jlbTempoDiscagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Conference panel; ObjToForm hides it for PEG and PEG4 models.
        jpnConferencia.setBorder(BorderFactory.createTitledBorder("Conferência:"));

        jcbConferencia.setText("Habilitar");

        jbtGravarConferencia.setText("Gravar");
        jbtGravarConferencia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarConferenciaActionPerformed(evt);
            }
        });

        GroupLayout jpnConferenciaLayout = new GroupLayout(jpnConferencia);
        jpnConferencia.setLayout(jpnConferenciaLayout);
        jpnConferenciaLayout.setHorizontalGroup(
            jpnConferenciaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnConferenciaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jcbConferencia, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 57, Short.MAX_VALUE)
                .addComponent(jbtGravarConferencia, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jpnConferenciaLayout.setVerticalGroup(
            jpnConferenciaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnConferenciaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnConferenciaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jcbConferencia)
                    .addComponent(jbtGravarConferencia))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder("Tempo de Flash:"));

        // Maximum is raised to 999 first so the default value of 50 stays in range;
        // setMinimum(100) then lifts the value from 50 to 100, matching the "100 ms" label below.
        jsTempoFlash.setMaximum(999);
        jsTempoFlash.setMinimum(100);
        jsTempoFlash.setPaintLabels(true);
        jsTempoFlash.setPaintTicks(true);
        jsTempoFlash.setSnapToTicks(true);
        // Each move rewrites jlbTempoFlash with the value in milliseconds.
        jsTempoFlash.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jsTempoFlashStateChanged(evt);
            }
        });

        jlbTempoFlash.setText("100 ms");

        jbtGravarTempoFlash.setText("Gravar");
        jbtGravarTempoFlash.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarTempoFlashActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jsTempoFlash, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlbTempoFlash, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbtGravarTempoFlash, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jbtGravarTempoFlash, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jlbTempoFlash, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(2, 2, 2))
                    .addComponent(jsTempoFlash, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Callback panel; ObjToForm retitles it "Conferência:" on PEG and PEG4 models.
        jpnCallback.setBorder(BorderFactory.createTitledBorder("Callback:"));

        jcbCallback.setText("Habilitar");

        jbtGravarCallback.setText("Gravar");
        jbtGravarCallback.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarCallbackActionPerformed(evt);
            }
        });

        // Range 5 to 255 seconds; the slider and its label are hidden by ObjToForm, so this range
        // only bounds the stored value loaded into it.
        jsTempoCallback.setMaximum(255);
        jsTempoCallback.setMinimum(5);
        jsTempoCallback.setPaintLabels(true);
        jsTempoCallback.setPaintTicks(true);
        jsTempoCallback.setSnapToTicks(true);
        jsTempoCallback.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jsTempoCallbackStateChanged(evt);
            }
        });

        jlbTempoCallback.setText("5 s");

        GroupLayout jpnCallbackLayout = new GroupLayout(jpnCallback);
        jpnCallback.setLayout(jpnCallbackLayout);
        jpnCallbackLayout.setHorizontalGroup(
            jpnCallbackLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnCallbackLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnCallbackLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpnCallbackLayout.createSequentialGroup()
                        .addComponent(jsTempoCallback, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jlbTempoCallback, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jpnCallbackLayout.createSequentialGroup()
                        .addComponent(jcbCallback, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 47, Short.MAX_VALUE)
                        .addComponent(jbtGravarCallback, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jpnCallbackLayout.setVerticalGroup(
            jpnCallbackLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnCallbackLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnCallbackLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jcbCallback)
                    .addComponent(jbtGravarCallback))
                .addGap(10, 10, 10)
                .addGroup(jpnCallbackLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jlbTempoCallback, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jsTempoCallback, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // Portaria number panel, shown only for PEG Duo models by ValidaBotoes.
        jpnNroPortaria.setBorder(BorderFactory.createTitledBorder("Número Portaria:"));

        jbtGravarNroPortaria.setText("Gravar");
        jbtGravarNroPortaria.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarNroPortariaActionPerformed(evt);
            }
        });

        jtfNroPortaria.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder "12345"; ObjToForm replaces it with the stored NroPortaria, and typing is
        // limited to five characters.
        jtfNroPortaria.setText("12345");
        jtfNroPortaria.setToolTipText("");
        jtfNroPortaria.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jtfNroPortariaKeyTyped(evt);
            }
        });

        GroupLayout jpnNroPortariaLayout = new GroupLayout(jpnNroPortaria);
        jpnNroPortaria.setLayout(jpnNroPortariaLayout);
        jpnNroPortariaLayout.setHorizontalGroup(
            jpnNroPortariaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpnNroPortariaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jtfNroPortaria, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbtGravarNroPortaria, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jpnNroPortariaLayout.setVerticalGroup(
            jpnNroPortariaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnNroPortariaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnNroPortariaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtGravarNroPortaria)
                    .addComponent(jtfNroPortaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Ticking this box is the first of two steps before a factory reset: its listener enables
        // the restore button, which starts disabled.
        jcbHabRPF.setText("Habilitar");
        jcbHabRPF.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jcbHabRPFStateChanged(evt);
            }
        });

        jbtRestaurarPadroes.setText("Restaurar para os padrões de fábrica");
        // Starts disabled so the factory reset cannot be clicked until jcbHabRPF is ticked; the
        // handler then also asks for confirmation.
        jbtRestaurarPadroes.setEnabled(false);
        jbtRestaurarPadroes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtRestaurarPadroesActionPerformed(evt);
            }
        });

        // Parte 1 layout: caller ID with portaria, dialing, conference with callback, flash time,
        // then the factory reset row.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jcbHabRPF, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jbtRestaurarPadroes, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                            .addComponent(jpnConferencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(jpnCallback, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanel6Layout.createSequentialGroup()
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jpnNroPortaria, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpnNroPortaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jpnCallback, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpnConferencia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(27, 27, 27)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtRestaurarPadroes, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcbHabRPF))
                .addContainerGap())
        );

        // Becomes tab index 0.
        jTabbedPane1.addTab("Parte 1", jPanel6);

        jPanel2.setBorder(BorderFactory.createTitledBorder("Ligação Entrada (Recebidas):"));

        // Four incoming-call options share bgLigacaoEntrada, so selecting one clears the others.
        bgLigacaoEntrada.add(jrbBloquearLE);
        jrbBloquearLE.setText("Bloquear");

        bgLigacaoEntrada.add(jrbTempoIlimitadoLE);
        jrbTempoIlimitadoLE.setText("Tempo ilimitado");

        bgLigacaoEntrada.add(jrbSomenteNrosAgendaLE);
        jrbSomenteNrosAgendaLE.setText("Somente dos números da agenda");

        bgLigacaoEntrada.add(jrbPorTempoLE);
        jrbPorTempoLE.setText("Por tempo:");

        // Incoming time slider spans 1 to 60 minutes with ticks every minute; the default value of
        // 50 stays within range, so setValue(1) is what makes it match the "1 min." label.
        slTempoLE.setMajorTickSpacing(1);
        slTempoLE.setMaximum(60);
        slTempoLE.setMinimum(1);
        slTempoLE.setMinorTickSpacing(1);
        slTempoLE.setValue(1);
        slTempoLE.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                slTempoLEStateChanged(evt);
            }
        });

        // Matches the slider value of 1 set above until the first change event rewrites it.
        jlbTempoLE.setText("1 min.");

        jbtGravarLE.setText("Gravar");
        jbtGravarLE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarLEActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jrbBloquearLE)
                        .addGap(18, 18, 18)
                        .addComponent(jrbTempoIlimitadoLE)
                        .addGap(18, 18, 18)
                        .addComponent(jrbSomenteNrosAgendaLE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jrbPorTempoLE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(slTempoLE, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jlbTempoLE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 125, Short.MAX_VALUE)
                .addComponent(jbtGravarLE, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jrbBloquearLE)
                    .addComponent(jrbTempoIlimitadoLE)
                    .addComponent(jrbSomenteNrosAgendaLE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jrbPorTempoLE)
                    .addComponent(slTempoLE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlbTempoLE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jbtGravarLE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Outgoing-call panel, built the same way as the incoming one but with its own button
        // group, slider and Gravar button.
        jPanel3.setBorder(BorderFactory.createTitledBorder("Ligação Saída (Realizadas):"));

        bgLigacaoSaida.add(jrbBloquearLS);
        jrbBloquearLS.setText("Bloquear");

        bgLigacaoSaida.add(jrbTempoIlimitadoLS);
        jrbTempoIlimitadoLS.setText("Tempo ilimitado");

        bgLigacaoSaida.add(jrbSomenteNrosAgendaLS);
        jrbSomenteNrosAgendaLS.setText("Somente dos números da agenda");

        bgLigacaoSaida.add(jrbPorTempoLS);
        jrbPorTempoLS.setText("Por tempo:");

        // Same 1 to 60 minute range as the incoming slider, set to 1 so it matches the "1 min."
        // label.
        slTempoLS.setMajorTickSpacing(1);
        slTempoLS.setMaximum(60);
        slTempoLS.setMinimum(1);
        slTempoLS.setMinorTickSpacing(1);
        slTempoLS.setValue(1);
        slTempoLS.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                slTempoLSStateChanged(evt);
            }
        });

        jlbTempoLS.setText("1 min.");

        jbtGravarLS.setText("Gravar");
        jbtGravarLS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarLSActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jrbBloquearLS)
                        .addGap(18, 18, 18)
                        .addComponent(jrbTempoIlimitadoLS)
                        .addGap(18, 18, 18)
                        .addComponent(jrbSomenteNrosAgendaLS))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jrbPorTempoLS)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(slTempoLS, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jlbTempoLS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbtGravarLS, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jrbBloquearLS)
                    .addComponent(jrbTempoIlimitadoLS)
                    .addComponent(jrbSomenteNrosAgendaLS))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jrbPorTempoLS)
                    .addComponent(slTempoLS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlbTempoLS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jbtGravarLS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Single checkbox whose state is loaded from InversaoPolaridade in ObjToForm and written
        // through ConfigRepetirDTMF.
        jpnRepetirDTMF.setBorder(BorderFactory.createTitledBorder("Controle de Comando (Repetir DTMF):"));

        jcbRepetirDTMF.setText("Habilitar");

        jbtGravarRepetirDTMF.setText("Gravar");
        jbtGravarRepetirDTMF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarRepetirDTMFActionPerformed(evt);
            }
        });

        GroupLayout jpnRepetirDTMFLayout = new GroupLayout(jpnRepetirDTMF);
        jpnRepetirDTMF.setLayout(jpnRepetirDTMFLayout);
        jpnRepetirDTMFLayout.setHorizontalGroup(
            jpnRepetirDTMFLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnRepetirDTMFLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jcbRepetirDTMF, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbtGravarRepetirDTMF, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jpnRepetirDTMFLayout.setVerticalGroup(
            jpnRepetirDTMFLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnRepetirDTMFLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnRepetirDTMFLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jcbRepetirDTMF)
                    .addComponent(jbtGravarRepetirDTMF))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Password change panel: new password and confirmation, each limited to four characters by
        // their key handlers.
        jpnNovaSenha.setBorder(BorderFactory.createTitledBorder("Alterar Senha:"));

        jbtGravarNovaSenha.setText("Gravar");
        jbtGravarNovaSenha.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtGravarNovaSenhaActionPerformed(evt);
            }
        });

        jLabel4.setText("Nova Senha:");

        jpfNovaSenha.setHorizontalAlignment(SwingConstants.CENTER);
        // Initial "1234" in both password fields is cleared by ObjToForm before the user sees the
        // loaded form.
        jpfNovaSenha.setText("1234");
        jpfNovaSenha.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jpfNovaSenhaKeyTyped(evt);
            }
        });

        jLabel5.setText("Confirme a Senha:");

        jpfConfirmeSenha.setHorizontalAlignment(SwingConstants.CENTER);
        jpfConfirmeSenha.setText("1234");
        jpfConfirmeSenha.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jpfConfirmeSenhaKeyTyped(evt);
            }
        });

        GroupLayout jpnNovaSenhaLayout = new GroupLayout(jpnNovaSenha);
        jpnNovaSenha.setLayout(jpnNovaSenhaLayout);
        jpnNovaSenhaLayout.setHorizontalGroup(
            jpnNovaSenhaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpnNovaSenhaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addGap(18, 18, 18)
                .addComponent(jpfNovaSenha, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel5)
                .addGap(18, 18, 18)
                .addComponent(jpfConfirmeSenha, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbtGravarNovaSenha, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jpnNovaSenhaLayout.setVerticalGroup(
            jpnNovaSenhaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnNovaSenhaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnNovaSenhaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpnNovaSenhaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(jpfConfirmeSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jpnNovaSenhaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jbtGravarNovaSenha)
                        .addComponent(jLabel4)
                        .addComponent(jpfNovaSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpnRepetirDTMF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpnNovaSenha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jpnRepetirDTMF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jpnNovaSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(115, Short.MAX_VALUE))
        );

        jpnNovaSenha.getAccessibleContext().setAccessibleName("Alterar Senha");

        // Becomes tab index 1.
        jTabbedPane1.addTab("Parte 2", jPanel7);

        // Tab titles here are mixed, but ObjToForm renames all eight to "Relê n" whenever the
        // model has relays.
        jtpReles.addTab("1", gerenciarRele1);
        jtpReles.addTab("tab2", gerenciarRele2);
        jtpReles.addTab("tab3", gerenciarRele3);
        jtpReles.addTab("Relê 4", gerenciarRele4);
        jtpReles.addTab("Rele 5", gerenciarRele5);
        jtpReles.addTab("6", gerenciarRele6);
        jtpReles.addTab("7", gerenciarRele7);
        jtpReles.addTab("8", gerenciarRele8);

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jtpReles, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jtpReles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(200, Short.MAX_VALUE))
        );

        jtpReles.getAccessibleContext().setAccessibleName("7");

        // Becomes tab index 2, the index ObjToForm enables or disables with setEnabledAt.
        jTabbedPane1.addTab("Relês", jPanel8);

        // Outer layout keeps the tabbed pane at its preferred width and a fixed height of 514.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 12, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 514, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Sends the caller ID option chosen in the combo to the device and shows a success or failure
     * dialog.
     */
    private void jbtGravarOcultarIDActionPerformed(ActionEvent evt) {
        SoftCellPro.frmP.resetSolicitarNivel();

        // Preset to the operator-default option, so a selected index of -1 (no selection) also
        // sends DEPENDE_OPERADORA.
        PEG.OpcaoID opcao = PEG.OpcaoID.DEPENDE_OPERADORA;

        // Index to option follows the combo order: 0 operator default, 1 hide, 2 show.
        switch (jcbOcultarID.getSelectedIndex()) {
            case 0:
                opcao = PEG.OpcaoID.DEPENDE_OPERADORA;
                break;
            case 1:
                opcao = PEG.OpcaoID.OCULTAR_ID;
                break;
            case 2:
                opcao = PEG.OpcaoID.MOSTRAR_ID;
                break;
        }

        // OcultarID returns true when the device accepted the change; the dialog text depends only
        // on that result.
        if (itcell.peg.OcultarID(opcao)) {
            util.getRetornoInformacao(this, "ID reprogramado com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao reprogramar ID!", "Falha");
        }
    }

    /**
     * Writes the incoming-call mode and minutes; it first refuses to send anything while no radio
     * is selected, which is the state of a fresh ButtonGroup.
     */
    private void jbtGravarLEActionPerformed(ActionEvent evt) {
        if (!jrbBloquearLE.isSelected()
                && !jrbTempoIlimitadoLE.isSelected()
                && !jrbSomenteNrosAgendaLE.isSelected()
                && !jrbPorTempoLE.isSelected()) {
            util.getRetornoInformacao(this, "Favor selecionar uma opção para ligação de entrada!", "OK");
            return;
        }

        // Called only after the selection check passes, as in every Gravar handler here, right
        // before the device command.
        SoftCellPro.frmP.resetSolicitarNivel();

        ModeloEquipamento.Ligacao ligacao = ModeloEquipamento.Ligacao.BLOQUEAR;
        // The slider value is read in every mode and always passed along; choosing Bloquear with
        // the slider at 15 sends ConfigLigEntrada(BLOQUEAR, 15).
        int tempo = slTempoLE.getValue();

        if (jrbBloquearLE.isSelected()) {
            ligacao = ModeloEquipamento.Ligacao.BLOQUEAR;
        } else if (jrbTempoIlimitadoLE.isSelected()) {
            ligacao = ModeloEquipamento.Ligacao.TEMPO_ILIMITADO;
        } else if (jrbSomenteNrosAgendaLE.isSelected()) {
            ligacao = ModeloEquipamento.Ligacao.SOMENTE_NUMEROS_AGENDA;
        } else {
            ligacao = ModeloEquipamento.Ligacao.POR_TEMPO;
        }

        if (itcell.peg.ConfigLigEntrada(ligacao, tempo)) {
            util.getRetornoInformacao(this, "Ligação de entrada reprogramado com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao reprogramar ligação de entrada!", "Falha");
        }
    }

    /**
     * Outgoing counterpart of the incoming handler: same empty-selection check, same mode mapping,
     * and the slider minutes are sent in every mode.
     */
    private void jbtGravarLSActionPerformed(ActionEvent evt) {
        if (!jrbBloquearLS.isSelected()
                && !jrbTempoIlimitadoLS.isSelected()
                && !jrbSomenteNrosAgendaLS.isSelected()
                && !jrbPorTempoLS.isSelected()) {
            util.getRetornoInformacao(this, "Favor selecionar uma opção para ligação de saída!", "OK");
            return;
        }

        SoftCellPro.frmP.resetSolicitarNivel();

        ModeloEquipamento.Ligacao ligacao = ModeloEquipamento.Ligacao.BLOQUEAR;
        // Passed with every mode, so with Tempo ilimitado and the slider at 30 the call is
        // ConfigLigSaida(TEMPO_ILIMITADO, 30).
        int tempo = slTempoLS.getValue();

        if (jrbBloquearLS.isSelected()) {
            ligacao = ModeloEquipamento.Ligacao.BLOQUEAR;
        } else if (jrbTempoIlimitadoLS.isSelected()) {
            ligacao = ModeloEquipamento.Ligacao.TEMPO_ILIMITADO;
        } else if (jrbSomenteNrosAgendaLS.isSelected()) {
            ligacao = ModeloEquipamento.Ligacao.SOMENTE_NUMEROS_AGENDA;
        } else {
            ligacao = ModeloEquipamento.Ligacao.POR_TEMPO;
        }

        if (itcell.peg.ConfigLigSaida(ligacao, tempo)) {
            util.getRetornoInformacao(this, "Ligação de saída reprogramado com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao reprogramar ligação de saída!", "Falha");
        }
    }

    /**
     * Keeps the minutes label in step with the incoming slider; for a value of 7 the label reads
     * "7 min.".
     */
    private void slTempoLEStateChanged(ChangeEvent evt) {
        jlbTempoLE.setText(slTempoLE.getValue() + " min.");
    }

    /**
     * Same label update for the outgoing slider.
     */
    private void slTempoLSStateChanged(ChangeEvent evt) {
        jlbTempoLS.setText(slTempoLS.getValue() + " min.");
    }

    /**
     * Sends only the conference checkbox state to ConfigConferencia and reports the boolean
     * result.
     */
    private void jbtGravarConferenciaActionPerformed(ActionEvent evt) {
        SoftCellPro.frmP.resetSolicitarNivel();

        if (itcell.peg.ConfigConferencia(jcbConferencia.isSelected())) {
            util.getRetornoInformacao(this, "Conferência configurada com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao configurar conferência!", "Falha");
        }
    }

    /**
     * Sends the flash time straight from the slider, always within 100 to 999 ms, for example 250
     * for a 250 ms flash.
     */
    private void jbtGravarTempoFlashActionPerformed(ActionEvent evt) {
        SoftCellPro.frmP.resetSolicitarNivel();

        if (itcell.peg.GravarTempoFlash(jsTempoFlash.getValue())) {
            util.getRetornoInformacao(this, "Tempo de flash gravado com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao gravar tempo de flash!", "Falha");
        }
    }

    /**
     * Label shows the flash slider value with an "ms" suffix, for example "340 ms".
     */
    private void jsTempoFlashStateChanged(ChangeEvent evt) {
        jlbTempoFlash.setText(jsTempoFlash.getValue() + " ms");
    }

    /**
     * Applies the digit filter first, then the two-character limit; when MaxLenKeyTyped returns
     * true the field is set to just the typed character, so with "43" already present, typing 1
     * leaves "1".
     */
    private void jtfDDDKeyTyped(KeyEvent evt) {
        util.OnlyIntegerKeyTyped(evt);
        if (util.MaxLenKeyTyped(jtfDDD, 2, evt)) {
            jtfDDD.setText(String.format("%c", evt.getKeyChar()));
        }
    }

    /**
     * Same digit filter and two-character rule as the DDD field, applied to the long-distance
     * operator code.
     */
    private void jtfOLDKeyTyped(KeyEvent evt) {
        util.OnlyIntegerKeyTyped(evt);
        if (util.MaxLenKeyTyped(jtfOLD, 2, evt)) {
            jtfOLD.setText(String.format("%c", evt.getKeyChar()));
        }
    }

    /**
     * Writes five dialing settings in a fixed order: DDD, operator, dial time, roaming block,
     * operator substitution; it stops at the first failure, and writes that already succeeded are
     * not undone.
     */
    private void jbtGravarDiscagemActionPerformed(ActionEvent evt) {
        SoftCellPro.frmP.resetSolicitarNivel();

        // DDD text is sent as typed; the field can be empty, for example right after focusDDD
        // clears it.
        if (!itcell.peg.GravarDDD(jtfDDD.getText())) {
            util.getInformacaoErro(this, "Falha ao gravar DDD!", "Falha");
            return;
        }

        if (!itcell.peg.GravarOperadora(jtfOLD.getText())) {
            util.getInformacaoErro(this, "Falha ao gravar operadora!", "Falha");
            return;
        }

        // Dial time is the slider value, always between 2 and 14 seconds.
        if (!itcell.peg.ConfigTempoDiscagem(jsTempoDiscagem.getValue())) {
            util.getInformacaoErro(this, "Falha ao gravar tempo de discagem!", "Falha");
            return;
        }

        if (!itcell.peg.BloquearRoaming(jcbBloquearRoaming.isSelected())) {
            util.getInformacaoErro(this, "Falha ao gravar bloqueio de roaming!", "Falha");
            return;
        }

        if (!itcell.peg.SubstituirOperadora(jcbSubstituirOperadora.isSelected())) {
            util.getInformacaoErro(this, "Falha ao gravar substituição de operadora!", "Falha");
            return;
        }

        // The success dialog appears only when all five device calls returned true.
        util.getRetornoInformacao(this, "Configurações de discagem gravadas com sucesso!", "OK");
    }

    /**
     * Label shows the dial time with an "s" suffix, for example "9 s".
     */
    private void jsTempoDiscagemStateChanged(ChangeEvent evt) {
        jlbTempoDiscagem.setText(jsTempoDiscagem.getValue() + " s");
    }

    /**
     * The button's enabled state is recomputed from the checkbox on every change event, so
     * unticking the box disables the factory reset again.
     */
    private void jcbHabRPFStateChanged(ChangeEvent evt) {
        jbtRestaurarPadroes.setEnabled(jcbHabRPF.isSelected());
    }

    /**
     * Requires a confirmation dialog whose return must be 0 before anything is sent; any other
     * return leaves the device untouched.
     */
    private void jbtRestaurarPadroesActionPerformed(ActionEvent evt) {
        if (util.getRetornoConfirmacao(this, "Tem certeza que deseja restaurar para os padrões de fábrica?\n\nATENÇÃO: Todas as configurações e contatos da agenda serão excluídos.", "ATENÇÃO") != 0) {
            return;
        }

        SoftCellPro.frmP.resetSolicitarNivel();

        // On success the session is ended through Logout, because the reset deletes settings and
        // contacts; on failure the user stays logged in.
        if (itcell.peg.RestaurarPadroesFabrica()) {
            util.getRetornoInformacao(this, "Comando para restaurar padrões de fábrica enviado com sucesso!", "OK");
            SoftCellPro.frmP.Logout();
        } else {
            util.getInformacaoErro(this, "Falha ao enviar comando para restaurar padrões de fábrica!", "Falha");
        }
    }

    /**
     * Sends only the callback checkbox state; the hidden callback time slider is not part of this
     * call.
     */
    private void jbtGravarCallbackActionPerformed(ActionEvent evt) {
        SoftCellPro.frmP.resetSolicitarNivel();

        boolean res = itcell.peg.ConfigCallback(jcbCallback.isSelected());

        if (res) {
            util.getRetornoInformacao(this, "Callback configurado com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao configurar callback!", "Falha");
        }
    }

    /**
     * Sends the portaria text as it stands in the field; the five-character limit comes only from
     * the key filter.
     */
    private void jbtGravarNroPortariaActionPerformed(ActionEvent evt) {
        SoftCellPro.frmP.resetSolicitarNivel();

        if (itcell.peg.GravarNroPortaria(jtfNroPortaria.getText())) {
            util.getRetornoInformacao(this, "Número de portaria gravado com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao configurar número de portaria!", "Falha");
        }
    }

    /**
     * Limits typed keys to the phone-keypad set allowed by OnlyTecladoTelKeyTyped and to at most
     * five characters.
     */
    private void jtfNroPortariaKeyTyped(KeyEvent evt) {
        util.OnlyTecladoTelKeyTyped(evt);
        util.MaxLenKeyTyped(jtfNroPortaria, 5, evt);
    }

    /**
     * Sends the Repetir DTMF checkbox state through ConfigRepetirDTMF and reports the boolean
     * result.
     */
    private void jbtGravarRepetirDTMFActionPerformed(ActionEvent evt) {
        SoftCellPro.frmP.resetSolicitarNivel();

        if (itcell.peg.ConfigRepetirDTMF(jcbRepetirDTMF.isSelected())) {
            util.getRetornoInformacao(this, "Configuração gravada com sucesso!", "OK");
        } else {
            util.getInformacaoErro(this, "Falha ao gravar configuração!", "Falha");
        }
    }

    /**
     * Label shows the callback time with an "s" suffix; ObjToForm also calls this directly to
     * refresh it.
     */
    private void jsTempoCallbackStateChanged(ChangeEvent evt) {
        jlbTempoCallback.setText(jsTempoCallback.getValue() + " s");
    }

    /**
     * Changes the device password after three local checks: new password present, confirmation
     * present, and both equal; each failed check focuses the field to correct and sends nothing.
     */
    private void jbtGravarNovaSenhaActionPerformed(ActionEvent evt) {
        String novaSenha = jpfNovaSenha.getText().toString();
        String confirmaSenha = jpfConfirmeSenha.getText().toString();

        if (novaSenha.isEmpty()) {
            util.getRetornoInformacao(this, "Informe a senha!", "ATENÇÃO");
            jpfNovaSenha.requestFocus();
            return;
        }

        if (confirmaSenha.isEmpty()) {
            util.getRetornoInformacao(this, "Informe a confirmação de senha!", "ATENÇÃO");
            jpfConfirmeSenha.requestFocus();
            return;
        }

        // Comparison is exact and case-sensitive; "1234" against "1243" fails here and moves focus
        // to the confirmation field.
        if (!confirmaSenha.equals(novaSenha)) {
            util.getRetornoInformacao(this, "Senhas não conferem, favor verificar!", "ATENÇÃO");
            jpfConfirmeSenha.requestFocus();
            return;
        }

        SoftCellPro.frmP.resetSolicitarNivel();
        // The button stays disabled while AlterarSenha runs and is enabled again after either
        // outcome, including after the Logout that follows a success.
        jbtGravarNovaSenha.setEnabled(false);

        // A successful change is followed by Logout, so the session does not continue under the
        // old password.
        if (itcell.peg.AlterarSenha(novaSenha)) {
            util.getRetornoInformacao(this, "Senha alterada com sucesso!\nÉ recomendado reiniciar o programa e a interface.", "ATENÇÃO");
            SoftCellPro.frmP.Logout();
        } else {
            util.getInformacaoErro(this, "Falha ao alterar senha!", "Falha");
        }

        jbtGravarNovaSenha.setEnabled(true);
    }

    /**
     * New password keys are limited to the phone-keypad set and to four characters, matching the
     * confirmation field below.
     */
    private void jpfNovaSenhaKeyTyped(KeyEvent evt) {
        util.OnlyTecladoTelKeyTyped(evt);
        util.MaxLenKeyTyped(jpfNovaSenha, 4, evt);
    }

    /**
     * Same four-character keypad limit as the new-password field, so both entries can be compared
     * on equal terms.
     */
    private void jpfConfirmeSenhaKeyTyped(KeyEvent evt) {
        util.OnlyTecladoTelKeyTyped(evt);
        util.MaxLenKeyTyped(jpfConfirmeSenha, 4, evt);
    }

    /**
     * Radio groups for incoming and outgoing modes; each allows at most one selection and starts
     * empty.
     */
    private ButtonGroup bgLigacaoEntrada;
    private ButtonGroup bgLigacaoSaida;
    /**
     * Relay sub-panels in tab order; ObjToForm reaches them through jtpReles.getComponent(i)
     * rather than these fields.
     */
    private GerenciarRele gerenciarRele1;
    private GerenciarRele gerenciarRele2;
    private GerenciarRele gerenciarRele3;
    private GerenciarRele gerenciarRele4;
    private GerenciarRele gerenciarRele5;
    private GerenciarRele gerenciarRele6;
    private GerenciarRele gerenciarRele7;
    private GerenciarRele gerenciarRele8;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    /**
     * Outer tab container; index 2 is enabled or disabled by ObjToForm according to the model.
     */
    private JTabbedPane jTabbedPane1;
    private JButton jbtGravarCallback;
    private JButton jbtGravarConferencia;
    private JButton jbtGravarDiscagem;
    private JButton jbtGravarLE;
    private JButton jbtGravarLS;
    private JButton jbtGravarNovaSenha;
    private JButton jbtGravarNroPortaria;
    private JButton jbtGravarOcultarID;
    private JButton jbtGravarRepetirDTMF;
    private JButton jbtGravarTempoFlash;
    private JButton jbtRestaurarPadroes;
    private JCheckBox jcbBloquearRoaming;
    private JCheckBox jcbCallback;
    private JCheckBox jcbConferencia;
    private JCheckBox jcbHabRPF;
    /**
     * Combo whose index maps 0, 1, 2 to the three caller ID options.
     */
    private JComboBox<String> jcbOcultarID;
    private JCheckBox jcbRepetirDTMF;
    private JCheckBox jcbSubstituirOperadora;
    private JLabel jlbTempoCallback;
    private JLabel jlbTempoDiscagem;
    private JLabel jlbTempoFlash;
    private JLabel jlbTempoLE;
    private JLabel jlbTempoLS;
    private JPasswordField jpfConfirmeSenha;
    private JPasswordField jpfNovaSenha;
    private JPanel jpnCallback;
    private JPanel jpnConferencia;
    private JPanel jpnNovaSenha;
    private JPanel jpnNroPortaria;
    private JPanel jpnRepetirDTMF;
    private JRadioButton jrbBloquearLE;
    private JRadioButton jrbBloquearLS;
    private JRadioButton jrbPorTempoLE;
    private JRadioButton jrbPorTempoLS;
    private JRadioButton jrbSomenteNrosAgendaLE;
    private JRadioButton jrbSomenteNrosAgendaLS;
    private JRadioButton jrbTempoIlimitadoLE;
    private JRadioButton jrbTempoIlimitadoLS;
    /**
     * Hidden callback time slider, range 5 to 255, loaded from CallbackTempo.
     */
    private JSlider jsTempoCallback;
    /**
     * Dial time slider, range 2 to 14 seconds.
     */
    private JSlider jsTempoDiscagem;
    /**
     * Flash time slider, range 100 to 999 ms.
     */
    private JSlider jsTempoFlash;
    private JTextField jtfDDD;
    private JTextField jtfNroPortaria;
    private JTextField jtfOLD;
    /**
     * Tabbed pane holding the eight relay sub-panels in tab order.
     */
    private JTabbedPane jtpReles;
    /**
     * Incoming-call minutes, range 1 to 60, sent with every incoming mode.
     */
    private JSlider slTempoLE;
    /**
     * Outgoing-call minutes, range 1 to 60, sent with every outgoing mode.
     */
    private JSlider slTempoLS;
}
