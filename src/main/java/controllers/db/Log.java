/*
 * Appends timestamped lines to per-day files named from today's date and sSiglaApp, with ".log"
 * for messages and ".err" for errors. Errors are also echoed to stderr.
 */
package controllers.db;

import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Classe para gravar logs e erros em arquivos diarios.
 */
public class Log {

    /**
     * Suffix added after the date in every file name, giving names like yyyyMMdd_RPM.log.
     */
    public String sSiglaApp = "RPM";

    private void Arquivo(String sNomeLog, String Conteudo) {
        try {
            // A relative name resolves against the working directory. Seeking to the end makes
            // each call append, and failures are printed, not thrown.
            RandomAccessFile file = new RandomAccessFile(sNomeLog, "rw");
            file.seek(file.length());
            file.writeBytes(Conteudo);
            file.close();
        } catch (Exception e) {
            System.err.println("Falha ao gravar historico: " + e);
        }
    }

    //Registra um erro junto com os bytes dos dados informados
    public void NovoLogErro(String sLog, byte[] dados, int itotal) {
        // Lists the first itotal bytes as signed decimals separated by spaces, so {1,-2} gives "1
        // -2".
        String sBuf = "";
        for (int i = 0; i < itotal; i++) {
            sBuf+= (sBuf.length()>0 ? " " : "") + String.valueOf(dados[i]);
        }
        
        NovoLogErro(sLog + ", dados: "+ sBuf);
    }
    
    public void NovoLogErro(String sLog) {
        String sNF = getData() + ".err";
        String sBuf = "";
       
        System.err.println("LOG ERRO: "+sLog);
        
        //Cria cabecalho:
        sBuf += "[" + getDataHora() + "]" + sLog + "\r\n";

        Arquivo(sNF, sBuf);
    }

    //Novo log (Mensagem textual no historico)
    public void NovoLog(String sLog) {
        String sNF = getData() + ".log";
        String sBuf = "";

        //Cria cabecalho:
        sBuf += "[" + getDataHora() + "]" + sLog + "\r\n";

        Arquivo(sNF, sBuf);
    }
    
    /**
     * The current date as yyyyMMdd plus "_" and sSiglaApp, used as the base file name.
     */
    public String getData() {
        Date agora = new Date();
        SimpleDateFormat formata = new SimpleDateFormat("yyyyMMdd");
        formata = new SimpleDateFormat("yyyyMMdd");
        return formata.format(agora) + "_"+sSiglaApp;
    }

    /**
     * The time and date placed in brackets at the start of each line, with no space before the
     * message.
     */
    public String getDataHora() {
        Date agora = new Date();
        SimpleDateFormat formata = new SimpleDateFormat("yyyyMMdd");
        formata = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
        return formata.format(agora);
    }
}
