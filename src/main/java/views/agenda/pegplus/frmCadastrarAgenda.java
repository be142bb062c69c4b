/*
 * Modal form that fills one agenda entry: the apartment and its phone numbers, each a DDD plus a
 * number. Opened with null it starts empty (Novo); opened with an entry it shows that entry, whose
 * apartment then stays fixed, because the device edits an entry by deleting and re-recording that
 * apartment. Salvar refuses an empty apartment, writes the fields into the entry (a new one for
 * Novo), sets agenda to it and salvou to true; Cancelar closes with salvou false and the entry
 * untouched. This form has two numbers; frmCadastrarAgenda4 has four.
 */
package views.agenda.pegplus;

import controllers.Util;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import models.ApartamentoPEG;

import views.SoftCellPro;

/**
 * Being modal, the dialog blocks the code that shows it until Salvar, Cancelar or the title-bar
 * close button disposes it; that code then reads salvou and agenda.
 */
public class frmCadastrarAgenda extends javax.swing.JDialog {

    /**
     * Only a Salvar that passes the apartment check sets this to true; Cancelar and the close
     * button both leave it false.
     */
    public boolean salvou = false;
    /**
     * Holds the entry passed in, or null for Novo. Salvar writes into this same object, so an
     * edited entry is changed in place rather than replaced.
     */
    public ApartamentoPEG agenda = null;
    private Util util;

    public frmCadastrarAgenda(Frame parent, ApartamentoPEG ap) {
        this(parent, ap, 2);
    }

    /**
     * qtdeNros is the number of phone rows built. It must be at least 2, because Salvar always
     * reads rows 0 and 1, and at most 4, the length of the arrays read below when an entry is
     * shown.
     */
    protected frmCadastrarAgenda(Frame parent, ApartamentoPEG ap, int qtdeNros) {
        super(parent, true);
        util = SoftCellPro.util;
        agenda = ap;
        initComponents(qtdeNros);
        if (ap != null) {
            setTitle("Editar contato");
            jtfApartamento.setText(ap.Apartamento);
            jtfApartamento.setEditable(false);
            // Row i shows DDD and number i+1, so the two-number form fills only DDD1/Nro1 and
            // DDD2/Nro2 and leaves 3 and 4 off screen.
            String[] ddd = {ap.DDD1, ap.DDD2, ap.DDD3, ap.DDD4};
            String[] nro = {ap.Nro1, ap.Nro2, ap.Nro3, ap.Nro4};
            for (int i = 0; i < qtdeNros; i++) {
                jtfDDD[i].setText(ddd[i]);
                jtfNro[i].setText(nro[i]);
            }
        }
        // This runs after initComponents, whose pack has already given the dialog its size, so the
        // centering has a real size to work from.
        util.CentralizarDialog(this);
    }

    private void initComponents(int qtdeNros) {
        jLabel1 = new JLabel("Apartamento:");
        jtfApartamento = new JTextField();
        jtfDDD = new JTextField[qtdeNros];
        jtfNro = new JTextField[qtdeNros];
        jbtSalvar = new JButton("Salvar");
        jbtCancelar = new JButton("Cancelar");

        setTitle("Novo contato");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Each keystroke in the apartment field goes first to OnlyIntegerKeyTyped and then to
        // MaxLenKeyTyped, with 5 as the limit.
        jtfApartamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                util.OnlyIntegerKeyTyped(evt);
                util.MaxLenKeyTyped(jtfApartamento, 5, evt);
            }
        });
        jbtSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_adicionar_16x16.png"))); // NOI18N
        jbtSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtSalvarActionPerformed(evt);
            }
        });
        jbtCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_cancelar_16x16.png"))); // NOI18N
        jbtCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        // One row per number: label, DDD field of two digits and the number field.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The horizontal layout has two columns, labels and fields, and the vertical layout has
        // one baseline row per line. GroupLayout needs every component in both dimensions, so each
        // row adds its parts to a column and also to linhas.
        GroupLayout.ParallelGroup colRotulos = layout.createParallelGroup().addComponent(jLabel1);
        GroupLayout.ParallelGroup colCampos = layout.createParallelGroup().addComponent(jtfApartamento, 80, 80, 80);
        GroupLayout.SequentialGroup linhas = layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(jtfApartamento));
        for (int i = 0; i < qtdeNros; i++) {
            // The field is kept in a final local so that the listener built in this pass of the
            // loop refers to this row's DDD field, with a limit of 2.
            final JTextField ddd = jtfDDD[i] = new JTextField();
            jtfNro[i] = new JTextField();
            ddd.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyTyped(java.awt.event.KeyEvent evt) {
                    util.OnlyIntegerKeyTyped(evt);
                    util.MaxLenKeyTyped(ddd, 2, evt);
                }
            });
            // Number fields go only through OnlyTecladoTelKeyTyped and have no length limit here.
            jtfNro[i].addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyTyped(java.awt.event.KeyEvent evt) {
                    util.OnlyTecladoTelKeyTyped(evt);
                }
            });
            // For example, i = 0 gives the label "1º Número (DDD / Nro.):".
            JLabel rotulo = new JLabel((i + 1) + "º Número (DDD / Nro.):");
            colRotulos.addComponent(rotulo);
            // The DDD field is a fixed 40 px and the number field a fixed 160 px, placed side by
            // side in the field column.
            colCampos.addGroup(layout.createSequentialGroup().addComponent(ddd, 40, 40, 40).addComponent(jtfNro[i], 160, 160, 160));
            linhas.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(rotulo).addComponent(ddd).addComponent(jtfNro[i]));
        }
        // The buttons sit at the right edge of the field column, with an 18 px gap above them.
        colCampos.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(jbtSalvar).addComponent(jbtCancelar));
        linhas.addGap(18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jbtSalvar).addComponent(jbtCancelar));
        layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(colRotulos).addGroup(colCampos));
        layout.setVerticalGroup(linhas);

        pack();
    }

    private void jbtSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        // Because the text is trimmed, a field holding only spaces counts as empty. The dialog
        // stays open and focus goes back to the field.
        if (jtfApartamento.getText().trim().isEmpty()) {
            util.getInformacaoErro(this, "Favor informar o apartamento!", "ATENÇÃO");
            jtfApartamento.requestFocus();
            return;
        }
        // A new object is created only for Novo; on Editar the entry that was passed in is the one
        // written.
        if (agenda == null) agenda = new ApartamentoPEG();
        agenda.Apartamento = jtfApartamento.getText().trim();
        agenda.DDD1 = jtfDDD[0].getText().trim();
        agenda.Nro1 = jtfNro[0].getText().trim();
        agenda.DDD2 = jtfDDD[1].getText().trim();
        agenda.Nro2 = jtfNro[1].getText().trim();
        // Only the four-number form writes slots 3 and 4. In the two-number form, an edited entry
        // keeps whatever it already had there.
        if (jtfNro.length == 4) {
            agenda.DDD3 = jtfDDD[2].getText().trim();
            agenda.Nro3 = jtfNro[2].getText().trim();
            agenda.DDD4 = jtfDDD[3].getText().trim();
            agenda.Nro4 = jtfNro[3].getText().trim();
        }
        // This is set before dispose, so it already holds true when the blocked caller resumes.
        salvou = true;
        dispose();
    }

    private JLabel jLabel1;
    private JButton jbtCancelar;
    private JButton jbtSalvar;
    private JTextField jtfApartamento;
    private JTextField[] jtfDDD;
    private JTextField[] jtfNro;
}
