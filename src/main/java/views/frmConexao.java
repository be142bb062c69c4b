/*
 * Modal dialog that connects to a serial port and then checks a password. The constructor lists
 * the ports reported by the shared SoftCellPro.serial, with a placeholder always at index 0. The
 * Conectar button checks that a real port is chosen, then toggles the connection: it opens the
 * port and runs ITCell.Inicializar, or it closes an open port. While the port is open, the
 * password panel is shown, and Validar or Enter runs ValidarSenha through ITCell.Autenticar. On
 * success it sets validado and hides the dialog. The dialog depends on SoftCellPro.InicializarObjs
 * having filled the static fields before it is built.
 */
package views;

import java.net.URL;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import models.ITCell;

/**
 * The controls follow the port state: Atualizar is usable only while the port is closed, and
 * Validar and the password panel only while it is open.
 */
public class frmConexao extends javax.swing.JDialog {
    //----------------------------------------------------------------------------------------------------------------------
    //Criando Objeto do ITCell.
    private ITCell itcell = null;
    //----------------------------------------------------------------------------------------------------------------------
    //Variavel de validacao da senha.
    public boolean validado = false;
    //----------------------------------------------------------------------------------------------------------------------

    
    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    //Carregando form.
    public frmConexao(JFrame main) {
        // Passing true makes the dialog modal, so a caller's setVisible(true) blocks until a
        // successful validation hides it or the user closes it.
        super(main, true);
        
        //Movendo form para o topo main.
        this.setLocationRelativeTo(main);
        //Iniciando Objetos do Form.
        initComponents();
        //Centralizando Interface no monitor.
        SoftCellPro.util.CentralizarDialog(this);
        //Bloquear botoes.
        this.jbtValidar.setEnabled(false);
        // The password panel stays hidden until Conectar leaves the port open.
        this.jpnSenha.setVisible(false);
        //Usando mesmo objeto iniciado em SoftCellPro.
        itcell = SoftCellPro.itcell;
        //Carregando Portas Seriais.
        CarregarPortasSeriais();
        //Inserindo Icone na Barra de Termos.
        InsereIcone();
    }//-----------------------------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    //Mudando icone na barra de termos.
    private void InsereIcone(){
        // A missing icon or any other failure here is only logged to stderr, and the dialog keeps
        // its default icon.
        try {
            URL url = this.getClass().getResource("/views/imgs/ic_configure_16x16.png");
            ImageIcon iicon = new ImageIcon(url);
            this.setIconImage(iicon.getImage());
        }
        catch(Exception e) {
            System.err.println("Erro em InsereIcone.\nDescricao: "+e);
        }
    }
    //----------------------------------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    //Carregando as Porta Seriais Disponiveis.
    private void CarregarPortasSeriais(){
        // Clearing first lets Atualizar call this again without adding duplicate entries.
        jcbPorta.removeAllItems();
        List<String> lista = SoftCellPro.serial.ListarPortas();
        
        // With no ports, the only item is a placeholder at index 0, which ValidarConectar rejects,
        // so connecting is impossible until Atualizar finds a port.
        if(lista.isEmpty()){
            jcbPorta.addItem("Nenhuma porta encontrada");
            jcbPorta.setSelectedIndex(0);
        }else{
            // Index 0 is always a prompt, so real ports start at index 1. For example, the list
            // ["COM1", " ", "COM3"] gives the items prompt, COM1, COM3.
            jcbPorta.addItem("Selecione uma porta");
            for(String p:lista){
                // Names that are empty or only whitespace are skipped, so they never reach
                // setPorta.
                if(p.trim().isEmpty()) continue;
                jcbPorta.addItem(p);
            }//---------------------------------------------------------------------------------------------------------
            // Leaves the prompt selected, so the user has to pick a port on purpose.
            jcbPorta.setSelectedIndex(0);
        }
    }//---------------------------------------------------------------------------------------------------------------------

    
    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    //Validar se informou a porta.
    public boolean ValidarConectar(){
        // Index 0 is the placeholder and -1 means nothing is selected; both are refused. This
        // check also runs before a disconnect, and it passes there because the chosen port stays
        // selected.
        if(jcbPorta.getSelectedIndex() <= 0){
            SoftCellPro.util.getRetornoInformacao(this,"Favor selecionar uma porta!", "ATENÇÃO");
            jcbPorta.requestFocus();
            return false;
        }//-----------------------------------------------------------------------------------------------------------------
        return true;
    }//---------------------------------------------------------------------------------------------------------------------

    
    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    //Conectando a porta selecionada.
    public void Conectar(){
        //Bloquear botoes.
        this.jbtAtualizar.setEnabled(false);
        // All controls are locked first; at the end only jbtConectar is re-enabled
        // unconditionally, and the others are set again from the port's final state.
        this.jbtConectar.setEnabled(false);
        this.jbtValidar.setEnabled(false);
        this.jpnSenha.setVisible(false);
        //Iniciando processo.
        if(!SoftCellPro.serial.PortaAberta()){
            // The port is closed, so this click means connect.
            this.jbtConectar.setText("Conectando...");
            // The selected item can be used as the port name because ValidarConectar has already
            // rejected the placeholder at index 0.
            SoftCellPro.serial.setPorta(this.jcbPorta.getSelectedItem().toString());
            if(SoftCellPro.serial.AbrirPorta()){
                // Opening the port is not enough: if ITCell.Inicializar fails, the port is closed
                // again, so the open state always means that initialization succeeded.
                if(itcell.Inicializar()){
                    this.jbtConectar.setText("Desconectar");
                }else {
                    SoftCellPro.serial.Fechar();
                    this.jbtConectar.setText("Conectar");
                }
            }else {
                this.jbtConectar.setText("Conectar");
            }
        }else{
            // The port is already open, so this click means disconnect.
            SoftCellPro.serial.Fechar();
            this.jbtConectar.setText("Conectar");
        }
        //Destravar botoes.
        this.jbtConectar.setEnabled(true);
        //Ligar conforme conexao.
        if(SoftCellPro.serial.PortaAberta()){
            // The branch tests the port's real state instead of which path ran above. For example,
            // if AbrirPorta succeeds but Inicializar fails, Fechar leaves the port closed and the
            // else branch runs. While connected, refreshing the list is blocked and the password
            // field gets focus.
            this.jbtAtualizar.setEnabled(false);
            this.jbtValidar.setEnabled(true);
            this.jpnSenha.setVisible(true);
            jpfSenha.requestFocus();
        }else{
            // Closed after any path: the port list can be refreshed again, and the password panel
            // stays hidden from the start of this method.
            this.jbtAtualizar.setEnabled(true);
            this.jbtValidar.setEnabled(false);
        }
    }//---------------------------------------------------------------------------------------------------------------------

    
    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    //Validar senha.
    private boolean ValidarSenha(){
        // Reset first, so each early return reports false even if an earlier call had succeeded.
        validado = false;
        
        //Conexao nao aberta.
        if(!SoftCellPro.serial.PortaAberta()){
            // Authentication needs the open connection set up by Conectar, so nothing is checked
            // without it.
            SoftCellPro.util.getRetornoInformacao(this,"Favor selecionar uma porta e conectar!", "ATENÇÃO");
            return validado;
        }//-----------------------------------------------------------------------------------------------------------------
        
        
        //Senha nao informada.
        String senha = new String(this.jpfSenha.getPassword());
        // An empty password is refused here and never reaches itcell.Autenticar.
        if(senha.isEmpty()){
            SoftCellPro.util.getRetornoInformacao(this,"Favor informar uma senha!", "ATENÇÃO");
            jpfSenha.requestFocus();
            return validado;
        }//-----------------------------------------------------------------------------------------------------------------
        
        
        //Senha informada nao confere.
        if(!itcell.Autenticar(senha)){
            // A rejected password leaves the dialog open with focus back in the field, so the user
            // can try again.
            SoftCellPro.util.getInformacaoErro(this,"Senha inválida!", "ATENÇÃO");
            jpfSenha.requestFocus();
            return validado;
        }//-----------------------------------------------------------------------------------------------------------------
        
        
        //Tudo OK!
        validado = true;
        // This is the only path that sets validado to true.
        return validado;
    }//---------------------------------------------------------------------------------------------------------------------

    
    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jProgressBar1 = new javax.swing.JProgressBar();
        jLabel1 = new javax.swing.JLabel();
        jcbPorta = new javax.swing.JComboBox<>();
        jbtConectar = new javax.swing.JButton();
        jbtAtualizar = new javax.swing.JButton();
        jpnSenha = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jpfSenha = new javax.swing.JPasswordField();
        jbtValidar = new javax.swing.JButton();

        setTitle("Conectar");

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel1.setText("Selecione a porta de comunicação:");

        jcbPorta.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // This single placeholder is replaced by CarregarPortasSeriais as soon as the constructor
        // runs.
        jcbPorta.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Nenhuma porta encontrada" }));

        jbtConectar.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jbtConectar.setText("Conectar");
        jbtConectar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtConectarActionPerformed(evt);
            }
        });

        jbtAtualizar.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jbtAtualizar.setText("Atualizar");
        jbtAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtAtualizarActionPerformed(evt);
            }
        });

        jpnSenha.setBackground(new java.awt.Color(153, 153, 153));

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Informe a Senha:");

        jpfSenha.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jpfSenha.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The field starts empty, so the password must be typed; ValidarSenha refuses an empty
        // one. Typed input is filtered by jpfSenhaKeyTyped.
        jpfSenha.setText("");
        // keyTyped is used because it delivers the typed character, which jpfSenhaKeyTyped needs
        // both to catch Enter and to filter digits and length.
        jpfSenha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jpfSenhaKeyTyped(evt);
            }
        });

        jbtValidar.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jbtValidar.setText("Validar");
        jbtValidar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtValidarActionPerformed(evt);
            }
        });

        // Stacks the label, password field and Validar button vertically with 18-pixel gaps; the
        // label and button stretch to the panel's width.
        javax.swing.GroupLayout jpnSenhaLayout = new javax.swing.GroupLayout(jpnSenha);
        jpnSenha.setLayout(jpnSenhaLayout);
        jpnSenhaLayout.setHorizontalGroup(
            jpnSenhaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnSenhaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnSenhaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jbtValidar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpfSenha)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpnSenhaLayout.setVerticalGroup(
            jpnSenhaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnSenhaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addGap(18, 18, 18)
                .addComponent(jpfSenha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jbtValidar)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Top row has fixed widths of 212 for the port combo, 150 for Conectar and 100 for
        // Atualizar, with a flexible gap before Atualizar. The instruction label sits above the
        // row, and the password panel below fills the remaining width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jcbPorta, javax.swing.GroupLayout.PREFERRED_SIZE, 212, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jbtConectar, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                        .addComponent(jbtAtualizar, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jpnSenha, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the combo and both buttons share one baseline row, and the password panel
        // takes the leftover height under an 18-pixel gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcbPorta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtConectar)
                    .addComponent(jbtAtualizar))
                .addGap(18, 18, 18)
                .addComponent(jpnSenha, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of the layout built above.
        pack();
    }

    private void jbtAtualizarActionPerformed(java.awt.event.ActionEvent evt) {
        // Re-reads the available ports; the button is disabled while connected, so the list cannot
        // change under an open port.
        CarregarPortasSeriais();
    }

    private void jbtConectarActionPerformed(java.awt.event.ActionEvent evt) {
        // The selection check comes first for both connect and disconnect, since Conectar does not
        // check the combo itself.
        if(!ValidarConectar()) return;
         Conectar();         
    }

    private void jbtValidarActionPerformed(java.awt.event.ActionEvent evt) {
        // Hiding the dialog on success ends the caller's modal wait with validado already true.
        if(ValidarSenha()) this.setVisible(false);
    }

    private void jpfSenhaKeyTyped(java.awt.event.KeyEvent evt) {
        // The character code 10 is the newline that Enter produces in keyTyped, so pressing Enter
        // works the same as clicking Validar.
        int code = evt.getKeyChar();
        if(code == 10){
            if(ValidarSenha()) this.setVisible(false);
        }else{
            // Any key other than Enter is passed to Util's OnlyIntegerKeyTyped and then to
            // MaxLenKeyTyped with a limit of 4 for this field.
            SoftCellPro.util.OnlyIntegerKeyTyped(evt);
            SoftCellPro.util.MaxLenKeyTyped(jpfSenha, 4, evt);
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JButton jbtAtualizar;
    private javax.swing.JButton jbtConectar;
    private javax.swing.JButton jbtValidar;
    private javax.swing.JComboBox<String> jcbPorta;
    private javax.swing.JPasswordField jpfSenha;
    private javax.swing.JPanel jpnSenha;
}
