/*
 * Main window of the application. When the window opens it shows a login dialog. On success it
 * binds the shared device object `itcell` to the agenda, configuration and audio panels, starts a
 * background signal-level runner and enables the production and disconnect buttons. `Logout`
 * undoes this: it closes the serial link, drops every reference, rebuilds the shared objects
 * through `SoftCellPro.InicializarObjs` and shows the login again. State is shared through the
 * static `itcell` (mirrored from `SoftCellPro.itcell`), the static `nivelSinal` and the `logado`
 * flag, which decides what closing the window does.
 */
package views;

import controllers.NivelSinal;
import controllers.Util;

import javax.swing.ImageIcon;

import models.ApartamentoPEG;
import models.ITCell;
import models.PEG;

public class frmPrincipal extends javax.swing.JFrame       {
    /**
     * Static copy of `SoftCellPro.itcell`, so both point to the same device object; it must be
     * re-read whenever `SoftCellPro` replaces its object, as `Logout` does.
     */
    public static ITCell itcell = null;
    private PEG peg = null;
    /**
     * True only between a successful `Login` and the next `Logout`; `formWindowClosing` reads it
     * to decide whether the device must leave programming mode before exit.
     */
    private boolean logado = false;
    private Util util = new Util();
    /**
     * Runner that updates the signal widgets on its own thread; null before the first login and
     * again after each logout.
     */
    public static NivelSinal nivelSinal = null;
    public final static String app = "SoftCell Pro";
    public final static String version = "v2.4";
    public static String hw_version = "";

    /**
     * Builds the widgets and centres the window; the login itself runs later from
     * `formWindowOpened`. `SoftCellPro.config.habilitarProd` decides whether the production and
     * disconnect buttons are shown at all, and disconnect stays disabled until `Login` succeeds.
     */
    public frmPrincipal() {
        initComponents();
        this.InsereIcone();
        itcell = SoftCellPro.itcell;        
        jbtProducao.setVisible(SoftCellPro.config.habilitarProd);
        jbtDesconectar.setVisible(SoftCellPro.config.habilitarProd);
        jbtDesconectar.setEnabled(false);  
        updateTitle("");
        SoftCellPro.util.Centralizar(this);
    }    
    
    /**
     * Forwards the reset to the signal runner only when one exists, so before login or after
     * logout the call does nothing.
     */
    public void resetSolicitarNivel() {
        if(nivelSinal != null) {
            nivelSinal.resetSolicitarNivel();
        }
    }    
    
    /**
     * The argument must not be null because `isEmpty` is called on it. `updateTitle("")` gives
     * "SoftCell Pro - v2.4", and `updateTitle("X")` gives "SoftCell Pro - v2.4 - HW: X".
     */
    public void updateTitle(String version_hw) {        
        if(!version_hw.isEmpty()) {
            setTitle(app + " - " + version + " - HW: " + version_hw);
        } else {
            setTitle(app + " - " + version);
        }
    }        
    
    /**
     * Tears the session down in order: the panels lose their device reference, the serial port is
     * closed while its reference still exists, and the shared objects are rebuilt. Then the signal
     * runner is stopped and `Login` runs again, which ends the whole process if that new login is
     * not validated.
     */
    public void Logout() {
        logado = false;
        itcell.peg = null;
        peg = null;
        agenda1.itcell = null;
        gerenciarConfigs1.itcell = null;
        gerenciarAudio2.itcell = null;
        itcell.serial.Fechar();
        itcell.serial = null;
        itcell = null;
        SoftCellPro.itcell = null;
        // `itcell` is re-read from `SoftCellPro` right after `InicializarObjs`, so this class
        // holds whatever object `SoftCellPro.itcell` refers to once the rebuild is done.
        SoftCellPro.InicializarObjs();
        updateTitle("");
        itcell = SoftCellPro.itcell;
        // Returns to the Agenda tab (index 0) and disables both buttons until the next login
        // enables them.
        jtpPrincipal.setSelectedIndex(0);
        jbtProducao.setEnabled(false);
        jbtDesconectar.setEnabled(false);
        // Assumes `Login` created `nivelSinal`; this holds because `Logout` is reached only from
        // the disconnect button, which only `Login` enables.
        nivelSinal.setParar();
        nivelSinal = null;
        Login();                
    }

    /**
     * `validado` is read as soon as `setVisible` returns, so the dialog's result must be known by
     * then.
     */
    public void Login() {
        frmConexao frm = new frmConexao(this);
        frm.setVisible(true);
        // A rejected or cancelled connection ends the process, both on first open and on the
        // re-login started by `Logout`.
        if (!frm.validado) {
            System.exit(0);
        } else {     
            itcell.VerificarEquipamento();
            // `peg` is taken and its initial buffer loaded only for PEG and PEG Duo devices. For
            // other devices the title keeps the plain version and `peg` keeps its previous value.
            if(itcell.isPEG() || itcell.isPEG_Duo()) {
                this.peg = itcell.peg;
                this.peg.CarregarBufferInicial();
                // Example: with `Versao` "1.0" and `sigla` "AB", the title becomes "SoftCell Pro -
                // v2.4 - HW: ITCell PEG 1.0 (AB)".
                updateTitle("ITCell PEG " + this.peg.Versao + " (" + this.itcell.sigla + ")");
            }
            // Each panel receives the device object before its load call, because those loads read
            // from it.
            this.agenda1.itcell = this.itcell;
            this.agenda1.InicializaTabela();
            this.agenda1.CarregarAgenda();
            this.gerenciarConfigs1.itcell = this.itcell;
            this.gerenciarConfigs1.ObjToForm();
            this.gerenciarAudio2.itcell = this.itcell;
            this.gerenciarAudio2.ObjToForm();
            // A fresh runner is created on every login and given the label, bar and panel it
            // updates, then started on its own thread.
            this.nivelSinal = new NivelSinal();
            this.nivelSinal.jlbNivel = jlbNivel;
            this.nivelSinal.jpbNivelAntena = jpbNivelAntena;
            this.nivelSinal.jpNivelSinal = jpNivelSinal;
            Thread t = new Thread(nivelSinal);            
            t.start();
            jbtDesconectar.setEnabled(true);
            jbtProducao.setEnabled(true);
            // The flag is set last, after every panel is loaded and the buttons are enabled.
            logado = true;
        }
    }

    /**
     * Loads the window icon from the classpath; any exception is printed to stderr, and the window
     * keeps its default icon.
     */
    private void InsereIcone() {
        try {
            java.net.URL url = this.getClass().getResource("/views/imgs/iconnect.png");
            ImageIcon iicon = new ImageIcon(url);            
            this.setIconImage(iicon.getImage());
        } catch (Exception e) {
            System.err.println("Erro em InsereIcone.\nDescricao: " + e);
        }
    }

    /**
     * Builds one agenda entry from the saved configuration. `Apartamento1`, `DDD1` and `Nro1`
     * always go in. Numbers 2 to 4 are taken in order only while each earlier one is non-empty, so
     * if `Nro2` is "" then `Nro3` and `Nro4` are skipped even when set. Works on `itcell.peg`,
     * which `Login` assigns for PEG and PEG Duo devices.
     */
    private void cadastrarPadraoProducao() {
        ApartamentoPEG ap = new ApartamentoPEG();
        ap.Apartamento = SoftCellPro.config.Apartamento1;
        ap.DDD1 = SoftCellPro.config.DDD1;
        ap.Nro1 = SoftCellPro.config.Nro1;
        if(!SoftCellPro.config.Nro2.isEmpty()) {
            ap.DDD2 = SoftCellPro.config.DDD2;
            ap.Nro2 = SoftCellPro.config.Nro2;
            if(!SoftCellPro.config.Nro3.isEmpty()) {
                ap.DDD3 = SoftCellPro.config.DDD3;
                ap.Nro3 = SoftCellPro.config.Nro3;
                if(!SoftCellPro.config.Nro4.isEmpty()) {
                    ap.DDD4 = SoftCellPro.config.DDD4;
                    ap.Nro4 = SoftCellPro.config.Nro4;
                }
            }
        }
        // The local list and table are updated only when the device accepted the entry, so they
        // match what was written.
        if(this.itcell.peg.CadastrarAgenda(ap)) {
            this.itcell.peg.lstAgenda.add(ap);
            this.agenda1.CarregarAgenda();
        }
        // DDD and operator are set on the object first, so `ObjToForm` shows them, and are then
        // written to the device. A failed write only shows an error dialog; the object keeps the
        // new values.
        this.itcell.peg.DDD = SoftCellPro.config.DDD1;
        this.itcell.peg.Operadora = SoftCellPro.config.Operadora;
        this.gerenciarConfigs1.ObjToForm();
        if(!this.itcell.peg.GravarDDD(this.itcell.peg.DDD)) {
            this.util.getInformacaoErro(this, "Falha ao gravar DDD!", "Falha");
        }
        if(!this.itcell.peg.GravarOperadora(this.itcell.peg.Operadora)) {
            this.util.getInformacaoErro(this, "Falha ao gravar operadora!", "Falha");
        }        
    }

    /**
     * Builds the tabs Agenda (index 0), Configuração (index 1), Audio (index 2) and SMS (index 3).
     * `Logout` and `formWindowClosing` select tabs by these indexes, so the order must stay as it is.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jComboBox1 = new javax.swing.JComboBox<>();
        bgSMS = new javax.swing.ButtonGroup();
        jToolBar1 = new javax.swing.JToolBar();
        jtpPrincipal = new javax.swing.JTabbedPane();
        jpnAgenda = new javax.swing.JPanel();
        agenda1 = new views.agenda.pegplus.GerenciarAgenda();
        jpnConfig = new javax.swing.JPanel();
        gerenciarConfigs1 = new views.configs.GerenciarConfigs();
        jpnAudio = new javax.swing.JPanel();
        gerenciarAudio2 = new views.configs.GerenciarAudio();
        jpnSMS = new javax.swing.JPanel();
        enviarSMS1 = new views.sms.EnviarSMS();
        jpNivelSinal = new javax.swing.JPanel();
        jpbNivelAntena = new javax.swing.JProgressBar();
        jlbNivel = new javax.swing.JLabel();
        jbtProducao = new javax.swing.JButton();
        jbtDesconectar = new javax.swing.JButton();

        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jToolBar1.setRollover(true);

        // The close button does nothing on its own, so `formWindowClosing` alone decides whether
        // to cancel the close or end the process.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("SoftCell Pro");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        javax.swing.GroupLayout jpnAgendaLayout = new javax.swing.GroupLayout(jpnAgenda);
        jpnAgenda.setLayout(jpnAgendaLayout);
        jpnAgendaLayout.setHorizontalGroup(
            jpnAgendaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(agenda1, javax.swing.GroupLayout.DEFAULT_SIZE, 871, Short.MAX_VALUE)
        );
        jpnAgendaLayout.setVerticalGroup(
            jpnAgendaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnAgendaLayout.createSequentialGroup()
                .addComponent(agenda1, javax.swing.GroupLayout.PREFERRED_SIZE, 641, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jtpPrincipal.addTab("Agenda", new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_agenda_48x48.png")), jpnAgenda); // NOI18N

        javax.swing.GroupLayout jpnConfigLayout = new javax.swing.GroupLayout(jpnConfig);
        jpnConfig.setLayout(jpnConfigLayout);
        jpnConfigLayout.setHorizontalGroup(
            jpnConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(gerenciarConfigs1, javax.swing.GroupLayout.DEFAULT_SIZE, 871, Short.MAX_VALUE)
        );
        jpnConfigLayout.setVerticalGroup(
            jpnConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnConfigLayout.createSequentialGroup()
                .addComponent(gerenciarConfigs1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(88, 88, 88))
        );

        jtpPrincipal.addTab("Configuração", new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_configure_48x48.png")), jpnConfig); // NOI18N

        gerenciarAudio2.setBorder(javax.swing.BorderFactory.createTitledBorder("Configurar:"));

        javax.swing.GroupLayout jpnAudioLayout = new javax.swing.GroupLayout(jpnAudio);
        jpnAudio.setLayout(jpnAudioLayout);
        jpnAudioLayout.setHorizontalGroup(
            jpnAudioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnAudioLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(gerenciarAudio2, javax.swing.GroupLayout.DEFAULT_SIZE, 851, Short.MAX_VALUE)
                .addContainerGap())
        );
        jpnAudioLayout.setVerticalGroup(
            jpnAudioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnAudioLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(gerenciarAudio2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(244, Short.MAX_VALUE))
        );

        jtpPrincipal.addTab("Audio", new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic _cellphone_48x48.png")), jpnAudio); // NOI18N

        javax.swing.GroupLayout jpnSMSLayout = new javax.swing.GroupLayout(jpnSMS);
        jpnSMS.setLayout(jpnSMSLayout);
        jpnSMSLayout.setHorizontalGroup(
            jpnSMSLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnSMSLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(enviarSMS1, javax.swing.GroupLayout.DEFAULT_SIZE, 851, Short.MAX_VALUE)
                .addContainerGap())
        );
        jpnSMSLayout.setVerticalGroup(
            jpnSMSLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnSMSLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(enviarSMS1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jtpPrincipal.addTab("SMS", jpnSMS);

        // This panel, the progress bar and the label are handed to the signal runner in `Login`,
        // which updates them.
        jpNivelSinal.setBorder(javax.swing.BorderFactory.createTitledBorder("Nível de sinal (dBm):"));

        jpbNivelAntena.setToolTipText("");

        jlbNivel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout jpNivelSinalLayout = new javax.swing.GroupLayout(jpNivelSinal);
        jpNivelSinal.setLayout(jpNivelSinalLayout);
        jpNivelSinalLayout.setHorizontalGroup(
            jpNivelSinalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpNivelSinalLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpbNivelAntena, javax.swing.GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlbNivel, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jpNivelSinalLayout.setVerticalGroup(
            jpNivelSinalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpNivelSinalLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpNivelSinalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jpbNivelAntena, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .addComponent(jlbNivel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jbtProducao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_adicionar_16x16.png"))); // NOI18N
        jbtProducao.setText("Produção");
        jbtProducao.setToolTipText("");
        // Both action buttons start disabled, and only a successful `Login` enables them.
        jbtProducao.setEnabled(false);
        jbtProducao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtProducaoActionPerformed(evt);
            }
        });

        jbtDesconectar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_cancelar_16x16.png"))); // NOI18N
        jbtDesconectar.setText("Desconectar");
        jbtDesconectar.setToolTipText("");
        jbtDesconectar.setEnabled(false);
        jbtDesconectar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtDesconectarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jtpPrincipal)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpNivelSinal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbtProducao, javax.swing.GroupLayout.PREFERRED_SIZE, 143, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jbtDesconectar, javax.swing.GroupLayout.PREFERRED_SIZE, 143, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jtpPrincipal, javax.swing.GroupLayout.PREFERRED_SIZE, 603, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jpNivelSinal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jbtProducao, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jbtDesconectar, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Starts the login once the main window is shown, so the connection dialog appears over it.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        Login();
    }

    /**
     * Not logged in: exits at once. Logged in with a plain PEG (the check excludes PEG Duo) that
     * is neither in export mode nor has its operator configured: asks the user first. In every
     * other logged-in case the device leaves programming mode, then the process exits.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if(logado) {                        
            if(itcell.isPEG()) {
                if(!itcell.peg.isExportacao() && !itcell.peg.isConfigOperadora()) {
                    // Answering yes returns without exiting, so the window stays open, shows the
                    // Configuração tab (index 1) and puts focus on the DDD field.
                    if(this.util.getRetornoConfirmacao(this, "Não foi configurado a operadora!\nDeseja cancelar o fechamento e configurar?\nClique no botão NÃO para fechar o aplicativo.", "ATENÇÃO") == javax.swing.JOptionPane.YES_OPTION) {
                        this.jtpPrincipal.setSelectedIndex(1); // Caso selecione a opção de sim será redicionado para configuração
                        this.gerenciarConfigs1.focusDDD();
                        return;
                    }                    
                }
            }
            itcell.SairModoProg();
        }
        System.exit(0);
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
    }

    /**
     * Disconnecting runs `Logout`, which leads straight into a new login.
     */
    private void jbtDesconectarActionPerformed(java.awt.event.ActionEvent evt) {
        Logout();
    }


    private void jbtProducaoActionPerformed(java.awt.event.ActionEvent evt) {
        cadastrarPadraoProducao();
    }


    /**
     * The three panel fields below receive the device object in `Login` and have it cleared in
     * `Logout`.
     */
    private views.agenda.pegplus.GerenciarAgenda agenda1;
    private javax.swing.ButtonGroup bgSMS;
    private views.sms.EnviarSMS enviarSMS1;
    private javax.swing.JPanel jpnSMS;
    private views.configs.GerenciarAudio gerenciarAudio2;
    private views.configs.GerenciarConfigs gerenciarConfigs1;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton jbtDesconectar;
    private javax.swing.JButton jbtProducao;
    private javax.swing.JLabel jlbNivel;
    private javax.swing.JPanel jpNivelSinal;
    private javax.swing.JProgressBar jpbNivelAntena;
    private javax.swing.JPanel jpnAgenda;
    private javax.swing.JPanel jpnAudio;
    private javax.swing.JPanel jpnConfig;
    private javax.swing.JTabbedPane jtpPrincipal;
    
}
