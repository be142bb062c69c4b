/*
 * STAND-IN: simulated PEG device. The real device is hardware that is not on this machine; this
 * class answers, on a pseudo-terminal made by socat, the bytes that models/ITCell.java and
 * models/PEG.java send, and keeps what they write in memory. It is not part of the program.
 *
 * Start: java stubs/java/simulador/PEGSimulado.java SIGLA PORTA [VERSAO [NIVEL]]
 * SIGLA is the model code (IPP, PGC, PG4, PCH or PGR), PORTA the link the program opens (e.g.
 * /tmp/ttyPEG), VERSAO the 3-digit firmware version (default 100), NIVEL the signal level n that
 * answers 'N' 'V' (default 31). The device password starts as 5600.
 */
package simulador;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PEGSimulado implements Runnable {

    private enum Modo { FORA, SENHA, PROG }

    private final String sigla, porta, versao;
    private final int nivel;
    private final LinkedBlockingQueue<Integer> entrada = new LinkedBlockingQueue<>();
    private OutputStream saida;
    private Modo modo = Modo.FORA;
    private int devolvido = -1;

    // Device memory, filled by padroes() and changed by the program's commands.
    private String senha, ddd, portaria;
    private int ocultarID, callback, callbackTempo, flash, discagem, roaming, substituir;
    private int volTX, volRX, eco, dtmf, bloqueioAgenda;
    private int[] ligEntrada, ligSaida, operadora;
    private int[][] reles;
    private final Map<String, byte[]> agenda = new LinkedHashMap<>();

    public PEGSimulado(String sigla, String porta, String versao, int nivel) {
        this.sigla = sigla;
        this.porta = porta;
        this.versao = versao;
        this.nivel = nivel;
        padroes();
    }

    public static void main(String[] args) throws Exception {
        new PEGSimulado(args[0], args[1], args.length > 2 ? args[2] : "100",
                args.length > 3 ? Integer.parseInt(args[3]) : 31).iniciar().join();
    }

    /**
     * Creates the pseudo-terminal pair PORTA / PORTA.sim with socat and answers on it from a new
     * thread. PORTA is also held open here, so the pair survives the program closing its port.
     */
    public Thread iniciar() throws Exception {
        File sim = new File(porta + ".sim");
        sim.delete();
        Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + porta,
                "pty,raw,echo=0,link=" + sim).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(socat::destroy));
        while (!sim.exists() || !new File(porta).exists()) Thread.sleep(20);
        new FileInputStream(porta);
        InputStream in = new FileInputStream(sim);
        saida = new FileOutputStream(sim);
        Thread leitor = new Thread(() -> {
            try {
                for (int b; (b = in.read()) >= 0; ) entrada.add(b);
            } catch (Exception e) { }
        });
        leitor.setDaemon(true);
        leitor.start();
        Thread t = new Thread(this, "PEGSimulado " + sigla);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private void padroes() {
        senha = "5600"; ddd = "00"; portaria = "00000";
        ocultarID = 0; callback = 0; callbackTempo = 0; flash = 100; discagem = 4;
        roaming = 0; substituir = 0; volTX = 3; volRX = 2; eco = 1; dtmf = 0; bloqueioAgenda = 0;
        ligEntrada = new int[] { 0, 0 };
        ligSaida = new int[] { 0, 0 };
        operadora = new int[] { 0, 0 };
        reles = new int[8][];
        for (int i = 0; i < reles.length; i++) reles[i] = new int[] { i + 1, 0, 2, 500, 500 };
        agenda.clear();
    }

    /** Next byte, or -1 after timeout ms (a negative timeout waits for ever). */
    private int le(int timeout) throws InterruptedException {
        if (devolvido >= 0) { int b = devolvido; devolvido = -1; return b; }
        Integer b = timeout < 0 ? entrada.take() : entrada.poll(timeout, TimeUnit.MILLISECONDS);
        return b == null ? -1 : b;
    }

    private int[] le(int qtde, int timeout) throws InterruptedException {
        int[] b = new int[qtde];
        for (int i = 0; i < qtde; i++) b[i] = le(timeout);
        return b;
    }

    private void envia(String s) throws Exception { envia(s.getBytes("ISO-8859-1")); }

    private void envia(byte[] b) throws Exception { saida.write(b); saida.flush(); }

    /** Digits travel with 0 as 10. */
    private static int digito(int b) { return b == 10 ? 0 : b; }

    @Override
    public void run() {
        try {
            while (true) {
                int c = le(-1);
                if (c == 0x0D) {
                    int p = le(50);
                    if (p == 0x0B) modo = Modo.SENHA;
                    else { modo = Modo.FORA; devolvido = p; }
                    envia("OK");
                } else if (modo == Modo.SENHA) {
                    int[] s = le(3, 500);
                    String dig = "" + digito(c) + digito(s[0]) + digito(s[1]) + digito(s[2]);
                    if (dig.equals(senha)) {
                        modo = Modo.PROG;
                        envia(bufferInicial());
                    } else {
                        envia("ER");
                    }
                } else if (modo == Modo.PROG) {
                    comando(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void comando(int c) throws Exception {
        if (c == 'N') {
            if (le(200) == 'V') envia("NIVEL" + nivel);
            return;
        }
        if (c == 0x0C) { envia("OK"); return; }
        int sub = le(200);
        if (c == 0x09 && sub == 0x09) {
            envia("OK");
            padroes();
            if (le(2000) == 0x0C) envia("OK");
            return;
        }
        if (c != 0x0A && c != 0x01 && c != 0x02) return;
        envia("OK");
        if (c == 0x0A) comando0A(sub);
        else if (c == 0x01) comando01(sub);
        else comando02(sub);
    }

    private void comando0A(int sub) throws Exception {
        if (sub == 0x07) { agenda(le(2000)); return; }
        if (sub == 0x03) {
            int[] s1 = le(4, 2000);
            envia("OK");
            int[] s2 = le(4, 2000);
            envia("OK");
            le(2000);
            if (java.util.Arrays.equals(s1, s2)) {
                senha = "";
                for (int b : s1) senha += digito(b);
            }
            return;
        }
        int v = le(2000);
        switch (sub) {
            case 0x02: ocultarID = v; break;
            case 0x04: case 0x05: {
                int[] t = { v, le(2000), le(2000) };
                int[] lig;
                if (t[0] == 0x0B && t[1] == 0x0B) lig = new int[] { 0xFF, t[2] == 0x0B ? 0xFF : sub == 0x04 ? 0xFE : 0xFC };
                else {
                    int min = digito(t[0]) * 100 + digito(t[1]) * 10 + digito(t[2]);
                    lig = new int[] { min / 256, min % 256 };
                }
                if (sub == 0x04) ligEntrada = lig; else ligSaida = lig;
                break;
            }
            case 0x06:
                if (v == 0x02) callbackTempo = le(2000); else callback = v;
                break;
            case 0x08: flash = digito(v) * 100 + digito(le(2000)) * 10 + digito(le(2000)); break;
            case 0x09: ddd = "" + v + le(2000); break;
            default: return;
        }
        envia("OK");
    }

    private void comando01(int sub) throws Exception {
        int v = le(2000);
        switch (sub) {
            case 0x0A: operadora = new int[] { v, le(2000) }; break;
            case 0x01: discagem = digito(v) * 10 + digito(le(2000)); break;
            case 0x02: roaming = v; break;
            case 0x03: substituir = v; break;
            case 0x04: volRX = v; break;
            case 0x05: volTX = v; break;
            case 0x06: eco = v; break;
            case 0x07: dtmf = v; break;
            case 0x08: bloqueioAgenda = v; break;
            default: return;
        }
        envia("OK");
    }

    private void comando02(int sub) throws Exception {
        if (sub == 0x0A) {
            int[] n = le(5, 2000);
            String s = "";
            for (int i = 0; i < n.length && n[i] != 0x0C; i++) s += n[i];
            portaria = ("00000" + s).substring(s.length());
            envia("OK");
        } else if (sub == 0x00) {
            int[] r = le(9, 2000);
            if (r[1] == 0) { envia("LOK"); return; }
            reles[r[0]] = new int[] { r[2], r[3], r[4], r[5] * 256 + r[6], r[7] * 256 + r[8] };
            envia("OK");
        }
    }

    /** 0x0A 0x07 family: 0x01 clears, 0x02 adds and 0x03 deletes an apartment. */
    private void agenda(int op) throws Exception {
        if (op != 0x01 && op != 0x02 && op != 0x03) return;
        envia("OK");
        if (op == 0x01) {
            if (le(3000) == 0x0C) { agenda.clear(); envia("OK"); }
        } else if (op == 0x03) {
            int[] apto = le(5, 2000);
            if (le(2000) == 0x0C) { agenda.remove(apto(apto)); envia("OK"); }
        } else {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The frame ends at a 0x0C followed by a quiet line, since digits may also be 0x0B or 0x0C.
            for (int c = le(2000), p; c >= 0; c = p < 0 ? le(2000) : p) {
                b.write(c);
                p = le(40);
                byte[] r;
                if (p < 0 && c == 0x0C && (r = registro(b.toByteArray())) != null) {
                    int[] apto = new int[5];
                    for (int i = 0; i < 5; i++) apto[i] = b.toByteArray()[i];
                    agenda.put(apto(apto), r);
                    envia("OK");
                    return;
                }
            }
        }
    }

    private static String apto(int[] a) {
        String s = "";
        for (int b : a) s += digito(b);
        return s;
    }

    /**
     * Splits "apto 0x0B nro1 0x0B nro2 [0x0B nro3 0x0B nro4] 0x0C" into a device record; the
     * number frames are 11 bytes on Duo, 14 on Relê and 10 or 11 otherwise. Null if the bytes do
     * not yet split so.
     */
    private byte[] registro(byte[] f) {
        int qtde = sigla.equals("PG4") ? 4 : 2;
        int[] tamanhos = sigla.equals("IPP") ? new int[] { 11 } : sigla.equals("PGR") ? new int[] { 14 } : new int[] { 10, 11 };
        int[] fim = new int[qtde];
        if (!dividir(f, 5, 0, tamanhos, fim)) return null;
        boolean rele = sigla.equals("PGR");
        byte[] r = new byte[rele ? 34 : qtde == 4 ? 28 : 16];
        for (int i = 3; i < 3 + qtde * (rele ? 7 : 6); i++) r[i] = (byte) 0xFF;
        r[0] = (byte) digito(f[0]);
        r[1] = (byte) (digito(f[1]) << 4 | digito(f[2]));
        r[2] = (byte) (digito(f[3]) << 4 | digito(f[4]));
        int ini = 6;
        for (int n = 0; n < qtde; n++) {
            int tam = fim[n] - ini;
            boolean vazio = true;
            for (int i = ini; i < fim[n]; i++) vazio &= f[i] == (byte) 0xFF;
            if (!vazio) {
                if (rele) {
                    for (int i = 0; i < 7; i++) r[3 + 7 * n + i] = par(f[ini + 2 * i], f[ini + 2 * i + 1]);
                } else {
                    int o = 3 + 6 * n, d = tam == 11 ? 3 : 2;
                    r[o] = par(f[ini], f[ini + 1]);
                    r[o + 1] = tam == 11 ? f[ini + 2] : 10;
                    for (int i = 0; i < 4; i++) r[o + 2 + i] = par(f[ini + d + 2 * i], f[ini + d + 2 * i + 1]);
                }
            }
            ini = fim[n] + 1;
        }
        return r;
    }

    private static byte par(byte alto, byte baixo) { return (byte) ((alto & 0x0F) << 4 | (baixo & 0x0F)); }

    private static boolean dividir(byte[] f, int p, int n, int[] tamanhos, int[] fim) {
        if (n == fim.length) return p == f.length - 1 && f[p] == 0x0C;
        if (p >= f.length || f[p] != 0x0B) return false;
        for (int t : tamanhos) {
            fim[n] = p + 1 + t;
            if (dividir(f, p + 1 + t, n + 1, tamanhos, fim)) return true;
        }
        return false;
    }

    /** "OK", the model code and the settings and agenda in the order PEG.CarregarBufferInicial reads them. */
    private byte[] bufferInicial() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(("OK" + sigla + versao + "1234" + ocultarID + senha).getBytes("ISO-8859-1"));
        escreve(b, ligEntrada[0], ligEntrada[1], ligSaida[0], ligSaida[1]);
        for (int i = 0; i < 10; i++) b.write(0xFF);
        escreve(b, callback, callbackTempo, flash / 2 / 256, flash / 2 % 256);
        b.write(ddd.getBytes("ISO-8859-1"));
        escreve(b, operadora[0], operadora[1], discagem * 500 / 256, discagem * 500 % 256,
                roaming, substituir, volTX, volRX, eco, dtmf);
        if (sigla.equals("PGR")) {
            b.write(bloqueioAgenda);
            for (int[] r : reles) escreve(b, '0' + r[0], r[1], r[2], r[3] / 256, r[3] % 256, r[4] / 256, r[4] % 256);
        }
        if (sigla.equals("IPP") || sigla.equals("PCH")) b.write(0);
        if (sigla.equals("IPP")) b.write(portaria.getBytes("ISO-8859-1"));
        int tamanho = sigla.equals("PG4") || sigla.equals("PGR") ? 2 * 50 : 4 * 50;
        escreve(b, tamanho / 50, 50);
        int registro = sigla.equals("PG4") ? 28 : sigla.equals("PGR") ? 34 : 16;
        for (byte[] r : agenda.values()) b.write(r);
        for (int i = agenda.size() * registro; i < tamanho * registro; i++) b.write(0xFF);
        return b.toByteArray();
    }

    private static void escreve(ByteArrayOutputStream b, int... valores) {
        for (int v : valores) b.write(v);
    }
}
