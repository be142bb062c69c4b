/*
 * Drives the whole program end to end. Three simulated devices are started on pseudo serial ports,
 * the ini is saved with production enabled and a default number, and SoftCellPro.main opens its
 * windows. A daemon thread plays the user: it answers message boxes with option resposta, picks
 * the file placed in arquivo, and fills agenda forms with the consumer placed in formulario,
 * clearing the last two once taken. Tests reach private widgets by reflection through campo. They
 * run in name order and share device state, so each test starts where the previous one left off:
 * login, production, agenda, CSV, settings, password, relays, SMS, the IPP device, and finally
 * closing.
 */
package views;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import controllers.Config;
import simulador.PEGSimulado;

/** Every job run from SoftCellPro's windows against the simulated devices in stubs/. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoftCellProTest {

    /**
     * Each simulated device has its own pseudo port, and the same paths are given to RXTX as its
     * port list.
     */
    static final String PGC = "/tmp/ttyTestePGC", PGR = "/tmp/ttyTestePGR", IPP = "/tmp/ttyTesteIPP";
    /**
     * The responder thread adds to this list while tests read it, so every access locks the list.
     */
    static final List<String> mensagens = new ArrayList<>();
    /**
     * The test thread sets these and the responder thread reads them, so they are volatile.
     */
    static volatile Consumer<JDialog> formulario;
    static volatile File arquivo;
    /**
     * This is the option index used to answer message boxes. It is capped at the last option, so
     * with resposta 1 a box that has only OK still gets OK.
     */
    static volatile int resposta = 0;

    @BeforeClass
    public static void iniciar() throws Exception {
        new PEGSimulado("PGC", PGC, "100", 31).iniciar();
        new PEGSimulado("PGR", PGR, "100", 31).iniciar();
        new PEGSimulado("IPP", IPP, "100", 31).iniciar();
        // RXTX lists only these ports, joined with the platform's path separator.
        System.setProperty("gnu.io.rxtx.SerialPorts", PGC + File.pathSeparator + PGR + File.pathSeparator + IPP);
        Config ini = new Config();
        ini.habilitarProd = true;
        ini.Nro1 = "33334444";
        // The ini is saved before main runs, so the program starts with production enabled and
        // Nro1 33334444, which test c expects to find as entry 101.
        ini.Salvar();
        // The responder starts before main so the first boxes are answered. As a daemon thread, it
        // does not keep the JVM alive after the tests end.
        Thread respostas = new Thread(SoftCellProTest::responder);
        respostas.setDaemon(true);
        respostas.start();
        SoftCellPro.main(new String[0]);
    }

    /** Answers option `resposta` (or the only one) of every message, fills forms and picks files, like a user. */
    static void responder() {
        // This loop polls the open windows every 100 ms until the thread is interrupted.
        while (true) {
            for (Window w : Window.getWindows()) {
                if (!w.isShowing() || !(w instanceof JDialog)) continue;
                JDialog d = (JDialog) w;
                JOptionPane p = procura(d, JOptionPane.class);
                JFileChooser fc = procura(d, JFileChooser.class);
                // Only boxes still waiting for an answer are recorded. The value is set later on
                // the event thread, which closes the box.
                if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                    synchronized (mensagens) { mensagens.add(String.valueOf(p.getMessage())); }
                    SwingUtilities.invokeLater(() -> p.setValue(p.getOptions()[Math.min(resposta, p.getOptions().length - 1)]));
                } else if (fc != null && arquivo != null) {
                    File f = arquivo;
                    // The file is cleared before the chooser is approved, so the next chooser is
                    // not handed the same file.
                    arquivo = null;
                    SwingUtilities.invokeLater(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
                } else if (d.getClass().getSimpleName().startsWith("frmCadastrarAgenda") && formulario != null) {
                    Consumer<JDialog> f = formulario;
                    formulario = null;
                    SwingUtilities.invokeLater(() -> f.accept(d));
                }
            }
            try { Thread.sleep(100); } catch (InterruptedException e) { return; }
        }
    }

    /**
     * Searches depth first in component order and returns the first component of the given type,
     * or null when there is none.
     */
    static <T> T procura(java.awt.Container c, Class<T> tipo) {
        for (java.awt.Component f : c.getComponents()) {
            if (tipo.isInstance(f)) return tipo.cast(f);
            if (f instanceof java.awt.Container) {
                T t = procura((java.awt.Container) f, tipo);
                if (t != null) return t;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nome) {
        // The search climbs superclasses, so fields declared in frmCadastrarAgenda are also found
        // on a frmCadastrarAgenda4. If no class has the field, a RuntimeException carrying its
        // name is thrown.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }
        throw new RuntimeException(nome);
    }

    static void edt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

    static void clica(Object o, String botao) throws Exception {
        // Because of invokeAndWait, the call returns only when the click handler finishes,
        // including after any modal dialog it opened has been answered by the responder.
        edt(() -> ((AbstractButton) campo(o, botao)).doClick());
    }

    static void espera(BooleanSupplier c) throws Exception {
        // Waits up to 300 polls of 100 ms, about 30 s. A timeout fails the test with every message
        // seen so far.
        for (int i = 0; i < 300 && !c.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(String.valueOf(mensagens), c.getAsBoolean());
    }

    static boolean mensagem(String texto) {
        synchronized (mensagens) { return mensagens.stream().anyMatch(m -> m.contains(texto)); }
    }

    static frmPrincipal principal() { return SoftCellPro.frmP; }

    static Object painel(String nome) { return campo(principal(), nome); }

    static boolean logado() { return campo(principal(), "logado"); }

    /** Fills the connection dialog as a user does and waits for the main window to load. */
    static void login(String porta, String senha) throws Exception {
        espera(() -> conexao() != null);
        frmConexao c = conexao();
        clica(c, "jbtAtualizar");
        edt(() -> ((JComboBox<?>) campo(c, "jcbPorta")).setSelectedItem(porta));
        clica(c, "jbtConectar");
        if (senha != null) edt(() -> ((JPasswordField) campo(c, "jpfSenha")).setText(senha));
        // Validar is clicked without waiting, so the caller goes on and waits for the outcome with
        // espera or mensagem.
        SwingUtilities.invokeLater(() -> ((AbstractButton) campo(c, "jbtValidar")).doClick());
    }

    static frmConexao conexao() {
        for (Window w : Window.getWindows())
            if (w instanceof frmConexao && w.isShowing()) return (frmConexao) w;
        return null;
    }

    /** Disconnects (or waits for a logout the program started) and logs in again. */
    static void relogin(String porta, String senha, boolean desconectar) throws Exception {
        // The disconnect is queued without waiting. Logout is then detected by logado turning
        // false, which also covers a logout the program started itself.
        if (desconectar) SwingUtilities.invokeLater(() -> ((AbstractButton) painel("jbtDesconectar")).doClick());
        espera(() -> !logado());
        login(porta, senha);
        espera(SoftCellProTest::logado);
    }

    /** Finds the entry and clicks its row, as the user does before Editar or Excluir. */
    static void seleciona(Object ga, String texto) throws Exception {
        JTable t = campo(ga, "jtAgenda");
        edt(() -> {
            ((views.agenda.pegplus.GerenciarAgenda) ga).Pesquisar(texto);
            // A synthetic release of one click at point (1,1) on the table stands for the user's
            // click on the row.
            t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
        });
    }

    static models.PEG peg() { return SoftCellPro.itcell.peg; }

    static void cadastro(JDialog d, String apto, String ddd, String nro) {
        // With an empty apto the apartment field is left as the dialog set it: blank for Novo,
        // fixed for Editar.
        if (!apto.isEmpty()) ((JTextField) campo(d, "jtfApartamento")).setText(apto);
        ((JTextField[]) campo(d, "jtfDDD"))[0].setText(ddd);
        ((JTextField[]) campo(d, "jtfNro"))[0].setText(nro);
        ((AbstractButton) campo(d, "jbtSalvar")).doClick();
        // If Salvar refused the form, the dialog is still showing, so Cancelar closes it.
        if (apto.isEmpty() && d.isShowing()) ((AbstractButton) campo(d, "jbtCancelar")).doClick();
    }

    @Test
    public void a_loginRecusaSenhaVaziaOuErradaEDetectaOEquipamento() throws Exception {
        // Logging in without a password must bring up the empty-password message first.
        login(PGC, null);
        espera(() -> mensagem("Favor informar uma senha!"));
        edt(() -> ((JPasswordField) campo(conexao(), "jpfSenha")).setText("1111"));
        clica(conexao(), "jbtValidar");
        assertTrue(mensagem("Senha inválida!"));
        assertFalse(logado());
        edt(() -> ((JPasswordField) campo(conexao(), "jpfSenha")).setText("5600"));
        clica(conexao(), "jbtValidar");
        espera(SoftCellProTest::logado);
        assertEquals("SoftCell Pro - v2.4 - HW: ITCell PEG 100 (PGC)", principal().getTitle());
        // The detected device reports a 200-entry agenda, and the audio panel shows its transmit
        // volume as 3.
        assertEquals(200, peg().TamanhoAgenda);
        assertEquals(3, ((JSlider) campo(painel("gerenciarAudio2"), "jsVolumeTX")).getValue());
    }

    @Test
    public void b_nivelDeSinal() throws Exception {
        // Waits until the signal label shows "-51", then checks the antenna bar at 55.
        espera(() -> "-51".equals(((JLabel) painel("jlbNivel")).getText()));
        assertEquals(55, ((JProgressBar) painel("jpbNivelAntena")).getValue());
    }

    @Test
    public void c_producaoGravaOPadraoDoIni() throws Exception {
        // Production writes the ini default: entry 101 with the ini's Nro1 and DDD 43, and that
        // DDD also appears on the settings panel.
        clica(principal(), "jbtProducao");
        assertEquals("101", peg().lstAgenda.get(0).Apartamento);
        assertEquals("(43) 3333-4444", peg().lstAgenda.get(0).getNro1Completo());
        assertEquals("43", ((JTextField) campo(painel("gerenciarConfigs1"), "jtfDDD")).getText());
    }

    @Test
    public void d_agendaCadastraPesquisaEditaEExclui() throws Exception {
        Object ga = painel("agenda1");
        JTable tabela = campo(ga, "jtAgenda");
        // The first Cadastrar has no apartment and is refused, so the row count stays at the
        // single entry from production.
        formulario = d -> cadastro(d, "", "11", "987654321");
        clica(ga, "jbtCadastrar");
        assertEquals(1, tabela.getRowCount());
        assertTrue(mensagem("Favor informar o apartamento!"));
        formulario = d -> cadastro(d, "202", "11", "987654321");
        clica(ga, "jbtCadastrar");
        assertEquals(2, tabela.getRowCount());
        seleciona(ga, "202");
        // The table's selected row indexes lstAgenda directly, which holds because TableSorter
        // reorders the wrapped model itself.
        assertEquals("202", peg().lstAgenda.get(tabela.getSelectedRow()).Apartamento);
        // Editar is given an empty apto, so 202 stays as it was. Only its first number changes, to
        // DDD 21 and 12345678.
        formulario = d -> cadastro(d, "", "21", "12345678");
        clica(ga, "jbtEditar");
        assertEquals("(21) 1234-5678", peg().lstAgenda.get(1).getNro1Completo());
        seleciona(ga, "101");
        clica(ga, "jbtExcluir");
        assertEquals(1, tabela.getRowCount());
        assertEquals("202", peg().lstAgenda.get(0).Apartamento);
    }

    @Test
    public void e_csvExportaLimpaEImporta() throws Exception {
        Object ga = painel("agenda1");
        JTable tabela = campo(ga, "jtAgenda");
        // The CSV goes in the working directory and is deleted first, so the export has to create
        // it.
        File csv = new File("agenda.csv");
        csv.delete();
        arquivo = csv;
        clica(ga, "jbtExportar");
        assertTrue(new String(Files.readAllBytes(csv.toPath())).contains("202"));
        clica(ga, "jbtLimparAgenda");
        assertEquals(0, tabela.getRowCount());
        formulario = d -> cadastro(d, "303", "11", "987654321");
        clica(ga, "jbtCadastrar");
        assertEquals(1, tabela.getRowCount());
        Files.write(csv.toPath(), "303\r\n".getBytes(), java.nio.file.StandardOpenOption.APPEND);
        arquivo = csv;
        clica(ga, "jbtImportar");
        espera(() -> tabela.getRowCount() == 1 && "202".equals(tabela.getValueAt(0, 0)));
        assertEquals("202", peg().lstAgenda.get(0).Apartamento);
        assertTrue(peg().lstErros.contains("Divisor de coluna não identificado na linha: 3"));
        // A file that repeats apartment 404 is rejected as duplicate, and the agenda keeps 202.
        Files.write(csv.toPath(), "404;11;12345678\r\n404;11;12345678\r\n".getBytes());
        arquivo = csv;
        clica(ga, "jbtImportar");
        espera(() -> mensagem("aptos duplicados"));
        assertEquals("202", peg().lstAgenda.get(0).Apartamento);
    }

    @Test
    public void f_configuracoesEAudioVoltamAposRelogin() throws Exception {
        Object gc = painel("gerenciarConfigs1"), ga = painel("gerenciarAudio2");
        edt(() -> {
            ((JComboBox<?>) campo(gc, "jcbOcultarID")).setSelectedIndex(1);
            ((JRadioButton) campo(gc, "jrbBloquearLE")).setSelected(true);
            ((JRadioButton) campo(gc, "jrbPorTempoLS")).setSelected(true);
            ((JSlider) campo(gc, "slTempoLS")).setValue(5);
            ((JSlider) campo(gc, "jsTempoFlash")).setValue(300);
            ((JCheckBox) campo(gc, "jcbCallback")).setSelected(true);
            ((JCheckBox) campo(gc, "jcbRepetirDTMF")).setSelected(true);
            ((JTextField) campo(gc, "jtfDDD")).setText("47");
            ((JTextField) campo(gc, "jtfOLD")).setText("41");
            ((JSlider) campo(gc, "jsTempoDiscagem")).setValue(8);
            ((JCheckBox) campo(gc, "jcbBloquearRoaming")).setSelected(true);
            ((JCheckBox) campo(gc, "jcbSubstituirOperadora")).setSelected(true);
            ((JSlider) campo(ga, "jsVolumeTX")).setValue(2);
            ((JSlider) campo(ga, "jsAjusteEco")).setValue(3);
        });
        // Each setting is saved with its own Gravar button, and the responder answers any
        // confirmation.
        for (String b : new String[] { "jbtGravarOcultarID", "jbtGravarLE", "jbtGravarLS",
                "jbtGravarTempoFlash", "jbtGravarCallback", "jbtGravarRepetirDTMF", "jbtGravarDiscagem", "jbtGravarConferencia" })
            clica(gc, b);
        clica(ga, "jbtGravarAudio");
        // After relogin, every value below is read back from the device rather than from the
        // widgets that were set.
        relogin(PGC, "5600", true);
        models.PEG p = peg();
        assertEquals(1, p.OcultarID);
        assertEquals(models.ModeloEquipamento.Ligacao.BLOQUEAR, p.getLigacaoEntrada());
        assertEquals(models.ModeloEquipamento.Ligacao.POR_TEMPO, p.getLigacaoSaida());
        assertEquals(5, ((JSlider) campo(gc, "slTempoLS")).getValue());
        assertEquals(300, ((JSlider) campo(gc, "jsTempoFlash")).getValue());
        assertTrue(((JCheckBox) campo(gc, "jcbCallback")).isSelected());
        assertTrue(((JCheckBox) campo(gc, "jcbRepetirDTMF")).isSelected());
        assertEquals("47", p.DDD);
        assertEquals("41", p.Operadora);
        assertEquals(8, ((JSlider) campo(gc, "jsTempoDiscagem")).getValue());
        assertTrue(((JCheckBox) campo(gc, "jcbBloquearRoaming")).isSelected());
        assertTrue(((JCheckBox) campo(gc, "jcbSubstituirOperadora")).isSelected());
        assertTrue(mensagem("Conferência configurada com sucesso!"));
        assertEquals(2, ((JSlider) campo(ga, "jsVolumeTX")).getValue());
        assertEquals(3, ((JSlider) campo(ga, "jsAjusteEco")).getValue());
        // The agenda left by the earlier tests survives the relogin.
        assertEquals("202", p.lstAgenda.get(0).Apartamento);
    }

    @Test
    public void g_senhaAlteradaEPadroesDeFabrica() throws Exception {
        Object gc = painel("gerenciarConfigs1");
        edt(() -> {
            ((JPasswordField) campo(gc, "jpfNovaSenha")).setText("1029");
            ((JPasswordField) campo(gc, "jpfConfirmeSenha")).setText("1092");
        });
        // A confirmation that does not match is refused.
        clica(gc, "jbtGravarNovaSenha");
        assertTrue(mensagem("Senhas não conferem"));
        edt(() -> ((JPasswordField) campo(gc, "jpfConfirmeSenha")).setText("1029"));
        // The click is queued without waiting, and relogin does not disconnect first, because the
        // password change is followed by a logout that relogin waits for.
        SwingUtilities.invokeLater(() -> ((AbstractButton) campo(gc, "jbtGravarNovaSenha")).doClick());
        relogin(PGC, "1029", false);
        edt(() -> ((JCheckBox) campo(gc, "jcbHabRPF")).setSelected(true));
        // Restoring factory defaults also ends in a logout. Afterwards the password is 5600 again,
        // the agenda is empty and DDD is "00".
        SwingUtilities.invokeLater(() -> ((AbstractButton) campo(gc, "jbtRestaurarPadroes")).doClick());
        relogin(PGC, "5600", false);
        assertTrue(peg().lstAgenda.isEmpty());
        assertEquals("00", peg().DDD);
    }

    @Test
    public void h_releConfiguraETesta() throws Exception {
        relogin(PGR, "5600", true);
        JTabbedPane reles = campo(painel("gerenciarConfigs1"), "jtpReles");
        // This is the third relay tab, which matches index 2 of lstReles checked below.
        Object r3 = reles.getComponent(2);
        edt(() -> ((JTextField) campo(r3, "jtfNro")).setText(""));
        SwingUtilities.invokeLater(() -> ((AbstractButton) campo(r3, "jbtTestarConfig")).doClick());
        // The empty runnable waits until the queued click has run. Both buttons must still be
        // enabled after a test with an empty number.
        edt(() -> { });
        assertTrue(((AbstractButton) campo(r3, "jbtTestarConfig")).isEnabled());
        assertTrue(((AbstractButton) campo(r3, "jbtGravarConfig")).isEnabled());
        edt(() -> ((JTextField) campo(r3, "jtfNro")).setText("7"));
        int antes = mensagens.size();
        clica(r3, "jbtGravarConfig");
        clica(r3, "jbtTestarConfig");
        // Gravar and Testar must each add exactly one message, and neither may contain "Falha".
        assertEquals(antes + 2, mensagens.size());
        assertFalse(String.valueOf(mensagens.subList(antes, antes + 2)).contains("Falha"));
        relogin(PGR, "5600", true);
        assertEquals(7, peg().lstReles.get(2).nro);
        assertEquals("7", ((JTextField) campo(reles.getComponent(2), "jtfNro")).getText());
    }

    @Test
    public void j_duoGravaNumeroDaPortaria() throws Exception {
        relogin(IPP, "5600", true);
        Object gc = painel("gerenciarConfigs1");
        edt(() -> ((JTextField) campo(gc, "jtfNroPortaria")).setText("123"));
        clica(gc, "jbtGravarNroPortaria");
        relogin(IPP, "5600", true);
        assertEquals("123", peg().NroPortaria);
    }

    @Test
    public void i_smsLimitaMensagemA160EEscolheUmDestino() throws Exception {
        JTextArea area = campo(painel("enviarSMS1"), "jtaMensagemSMS");
        java.awt.event.KeyEvent tecla = new java.awt.event.KeyEvent(area, java.awt.event.KeyEvent.KEY_TYPED,
                0, 0, java.awt.event.KeyEvent.VK_UNDEFINED, 'a');
        edt(() -> {
            // With 160 characters already present, the key listeners, called directly on the event
            // thread, must consume one more typed key.
            area.setText("a".repeat(160));
            for (java.awt.event.KeyListener k : area.getKeyListeners()) k.keyTyped(tecla);
        });
        assertTrue(tecla.isConsumed());
        clica(painel("enviarSMS1"), "jrbSMS_Agenda");
        // Choosing the agenda as destination must deselect the single-number option.
        assertFalse(((JRadioButton) campo(painel("enviarSMS1"), "jrbSMS_Nro")).isSelected());
    }

    @Test
    public void z_fecharSaiDoModoDeProgramacao() throws Exception {
        models.PEG p = peg();
        // Closing is answered with the second option.
        resposta = 1;
        // The security manager permits everything except exit, so the program's exit call throws
        // and the test JVM survives. It is removed in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            edt(() -> {
                try {
                    principal().dispatchEvent(new java.awt.event.WindowEvent(principal(), java.awt.event.WindowEvent.WINDOW_CLOSING));
                } catch (SecurityException e) { }
            });
        } finally {
            System.setSecurityManager(null);
        }
        // Closing reports that the operator was not configured, and afterwards the device held
        // from before refuses both a signal request and a raw exchange.
        assertTrue(mensagem("Não foi configurado a operadora!"));
        assertFalse(p.SolicitarNivel());
        assertFalse(p.EnviarReceber(new byte[] { 'N', 'V' }, ""));
    }
}
