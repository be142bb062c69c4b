/*
 * Static and instance helpers for several jobs: text validation for integers, decimals, ports, IP
 * addresses and times; date and time arithmetic over fixed-position strings; file listing and
 * deletion; byte-array decoding; operating-system commands; and Swing support for centring
 * windows, option dialogs and key filtering. The date helpers share a few string layouts so that
 * one method's output can feed another: ddMMyyyy in the data field, yyyyMMdd for dataAdiciona
 * input and dataDiferenca, and HH:mm:ss dd/MM/yyyy for HoraAdiciona, DataHoraDiferenca and
 * converteDataHora. Instance state is limited to the dialog label arrays and the format patterns
 * set at construction, and no method needs another to be called first. getListFiles, the delete
 * helpers and ExistFile pass their paths through getConvertPathLinux. The key filters work by
 * consuming KeyEvents inside a keyTyped listener.
 */
package controllers;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class Util {
    /**
     * Labels for the yes/no confirmation dialog. JOptionPane returns a position in this array, so
     * 0 means "Sim" and 1 means "Não". The array is public, so a caller that relabels it changes
     * every later dialog.
     */
    public Object[] options = {"Sim", "Não"};
    private Object[] options1 = {"OK"};
    /**
     * Labels for the three-button dialog. getRetornoConfirmacao3 writes these defaults back after
     * each call.
     */
    public Object[] options2 = {"Sim", "Não", "Cancelar"};
    
    private String sSO = "";
    /**
     * Pattern used by DataAtual, getDataFormatada and the output of dataAdiciona. shora is the
     * pattern HoraAtual formats with.
     */
    private String data = "ddMMyyyy";
    private String shora = "HHmmss";
    
    
    public Util() {
        // Records the operating system name reported by the JVM. getSO and isLinux read the
        // property again rather than using sSO.
        String osName = System.getProperty("os.name");
        sSO = osName;
    }
    
    public boolean Mkdir(String sDir) {
        // File.mkdir creates only the last path element. It returns false when that element
        // already exists or its parent is missing.
        File f = new File(sDir);
        return f.mkdir();
    }
    
    //Centraliza a tela no monitor
    public void Centralizar(JFrame pTela) {
        // Subtracts the window size from the screen size and halves the result: an 800x600 frame
        // on a 1920x1080 screen is placed at (560, 240). The frame must already be sized, because
        // a zero size puts its corner at the screen centre.
        Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
        pTela.setLocation((tela.width - pTela.getSize().width) / 2, (tela.height - pTela.getSize().height) / 2);
    }

    //Verifica se a sTexto é caractere inteiro
    public static boolean isInteiro(String valor) {
        String[] Nros = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        int i = 0; int x = 0;
        try {
            // An optional leading sign is skipped by starting the scan at index 1. An empty string
            // makes substring throw, and the catch turns that into false.
            if (valor.substring(0, 1).equals("+") || valor.substring(0, 1).equals("-")) {
                x = 1;
            }
            // Each character is compared with the ten digits. When the inner loop ends without a
            // break, the character is not a digit. For example, "-42" passes and "4a" fails at
            // 'a'.
            for (i = x; i < valor.length(); i++) {
                for (x = 0; x < Nros.length; x++) {
                    if (valor.substring(i, i + 1).equals(Nros[x])) {
                        break;
                    }
                }
                if (x == Nros.length) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    public static String getValor(String valor, boolean bNro) {
        String[] Nros = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String sRes = "";
        int i = 0; int x = 0;
        
        // With bNro true, returns the run of leading digits and stops at the first non-digit:
        // "123abc" gives "123", while "abc12" stops at once and gives "0". With bNro false,
        // leading digits are skipped, non-digits are collected, and the next digit after that ends
        // the scan: "12ab3" gives "ab".
        for (i = x; i < valor.length(); i++) {
            for (x = 0; x < Nros.length; x++) {
                if (valor.substring(i, i + 1).equals(Nros[x])) {
                    if (bNro) {
                        sRes+= Nros[x];
                    }
                    break;
                }
            }
            if (x >= Nros.length) {
                if (bNro) {
                    break;
                }
                else {
                    sRes+= valor.substring(i, i + 1);
                }
            }
            else if (!bNro && sRes.length() > 0) {
                break;
            }
        }
        // An empty numeric result becomes "0" so callers can parse it. The text mode returns ""
        // instead.
        if (sRes.length() == 0 && bNro) {
            return "0";
        }
        return sRes;
    }
    
    //Verifica se o valor é uma porta válida
    public static boolean isPort(String valor) {
        // Accepts only values from 1 through 65535; "8080" passes and "0" fails. A digit string
        // too large for int makes parseInt throw, and this method does not catch it.
        if (!isInteiro(valor)) return false;
        int port = Integer.parseInt(valor);
        if (port > 0 && port <= 65535) return true;
        return false;
    }
    
    //Verifica se a sTexto é caractere numerico
    public static boolean isNumeric(String valor) {
        String[] PV = {".", ","};
        String[] SN = {"-", "+"};
        String[] Nros = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        boolean pv = false; boolean sn = false;
        int i = 0; int x = 0; 
        try {
            // Same sign handling as isInteiro. x is reused here as the index where the scan
            // starts.
            if (valor.substring(0, 1).equals("+") || valor.substring(0, 1).equals("-")) {
                x = 1;
            }
            for (i = x; i < valor.length(); i++) {
                for (x = 0; x < Nros.length; x++) {
                    if (valor.substring(i, i + 1).equals(Nros[x])) {
                        break;
                    }
                }
                // A character that is not a digit must be '.' or ','. pv records that a separator
                // was seen, so a second separator of either kind fails: "3,14" and "-0.5" pass,
                // while "1.2,3" fails.
                if (x == Nros.length) {
                    for (x = 0; x < PV.length; x++) {
                        if (valor.substring(i, i + 1).equals(PV[x])) {
                            if (pv) {
                                return false;
                            }
                            else {
                                pv = true;
                                break;
                            }
                        }
                    }
                    if (x == PV.length) {
                        return false;
                    }    
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    //Centraliza a tela no monitor
    public void CentralizarDialog(JDialog pTela) {
        // Same centring arithmetic as Centralizar, applied to a dialog.
        Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
        pTela.setLocation((tela.width - pTela.getSize().width) / 2, (tela.height - pTela.getSize().height) / 2);
    }

    //Retorna a largura da tela
    public static int getTelaW() {
        Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
        return tela.width;
    }

    //Retorna a altura da tela
    public static int getTelaH() {
        Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
        return tela.height;
    }

    //Retorna os bytes do array em texto hexadecimal
    public String getStrArray(byte[] data) {
        String sSaida = "";

        for (int i = 0; i < data.length; i++) {
            sSaida += (sSaida.length() > 0 ? " " : "");
            // Each byte is sign-extended to int before toHexString, and no padding is added: the
            // bytes {10, 5, -1} give "0xa 0x5 0xffffffff".
            sSaida += "0x" + Integer.toHexString(data[i]);
        }
        return sSaida;
    }

    public void delay_s(int pTempo) {
        // Converts seconds to milliseconds for delay_ms.
        delay_ms(pTempo * 1000);
    }

    public void delay_ms(int pTempo) {
        try {
            // Any exception, interruption included, is caught and ignored. The method therefore
            // returns normally even if the pause ends early.
            Thread.sleep(pTempo);
        } catch (Exception ex) {
        }
    }

    //Verifica data e hora
    public String verificaDataHora(String DataHora) {
        // Splits on spaces and accepts either "date time" or "time date". It returns "H" when the
        // time part fails, "D" when a date in second position fails, and "" when both parts pass.
        // Input without a space has no second element and throws ArrayIndexOutOfBoundsException.
        String[] DataeHora = DataHora.split(" ");
        if (!verificaData(DataeHora[0].toString())) {
            if (!verificaHora(DataeHora[0].toString())) {
                return "H";
            } else if (!verificaData(DataeHora[1].toString())) {
                return "D";
            }
        } else if (!verificaHora(DataeHora[1].toString())) {
            return "H";
        }
        return "";
    }
    
    //Verificar Hora
    public static boolean verificaHora(String hora) {
        // Calls the two-argument form with range checks enabled.
        return verificaHora(hora, false);
    }

    public static boolean verificaHora(String hora, boolean ignorarValor) {
        // Accepts lengths from 4 to 8, such as "HHmm", "HH:mm" or "HH:mm:ss". Shorter or longer
        // text fails at once.
        if (hora.length() < 4 || hora.length() > 8) {
            return false;
        }

        try {
            // The leading characters must parse as an int, otherwise the catch returns false. With
            // ignorarValor true, only the length check and these parses decide the result.
            int lhora = Integer.valueOf(hora.substring(0, 2));
            if (lhora > 23 && !ignorarValor) {
                return false;
            }
            // Minutes follow the hour directly ("HHmm") or after a colon ("HH:mm").
            int m = hora.indexOf(':') == 2 ? 3 : 2;
            int minuto = Integer.valueOf(hora.substring(m, m + 2));
            if (minuto > 59 && !ignorarValor) {
                return false;
            }
            // Text shorter than 8 characters has no seconds part, so it is accepted at this point.
            if (hora.length() != 8) {
                return true;
            }
            int segundo = Integer.valueOf(hora.substring(6, 8));
            if (segundo > 59 && !ignorarValor) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //Retorna Hora Atual do Sistema
    public String HoraAtual() {
        Date agora = new Date();
        SimpleDateFormat formata = new SimpleDateFormat(data);
        // Formats the current instant as HHmmss, so 14:05:09 becomes "140509".
        formata = new SimpleDateFormat(shora);
        return formata.format(agora);
    }

    //Retorna Data atual do Sistema
    public String getAgora() {
        Date agora = new Date();
        SimpleDateFormat formata = new SimpleDateFormat(data);
        // Gives the current time to the minute in "HH:mm dd/MM/yyyy", the layout verificaDataHora2
        // checks.
        formata = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        return formata.format(agora);
    }
    
    //Retorna Data atual do Sistema
    public String getAgoraTimeStamp() {
        Date agora = new Date();
        SimpleDateFormat formata = new SimpleDateFormat(data);
        formata = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
        // Wraps the time in an SQL to_timestamp call whose mask HH24:MI:SS DD/MM/YYYY matches the
        // Java pattern field by field. The result can then be placed in a query as an expression.
        return "to_timestamp('"+formata.format(agora)+"','HH24:MI:SS DD/MM/YYYY')";
    }

    //Retorna Data Atual do Sistema
    public String DataAtual() {
        Date agora = new Date();
        SimpleDateFormat formata = new SimpleDateFormat(data);
        return formata.format(agora);
    }

    public String getDataAtual(String sFormato) {
        Date agora = new Date();
        // Accepts any SimpleDateFormat pattern. An invalid pattern makes the constructor throw
        // IllegalArgumentException.
        SimpleDateFormat formata = new SimpleDateFormat(sFormato);
        return formata.format(agora);
    }

    public String getDataFormatada(Date valor) {
        SimpleDateFormat formata = new SimpleDateFormat(data);
        return formata.format(valor);
    }

    public String dataAdiciona(String pdata, int adicionar) {
        // Reads the input as yyyyMMdd, the layout LimpaStrData produces, but writes the output in
        // the ddMMyyyy pattern held in data.
        int dia = Integer.parseInt(pdata.substring(6, 8));
        int mes = Integer.parseInt(pdata.substring(4, 6));
        int ano = Integer.parseInt(pdata.substring(0, 4));
        // Calendar months are zero-based, hence mes - 1. Calendar.add carries over month and year
        // ends, and a negative adicionar moves back in time.
        Calendar date = new GregorianCalendar(ano, mes - 1, dia);
        date.add(Calendar.DATE, adicionar);
        SimpleDateFormat formata = new SimpleDateFormat(data);
        return formata.format(date.getTime());
    }

    //Adiciona horas a data Hora
    public String HoraAdiciona(String pdata, int adicionar) {
        // Uses the "HH:mm:ss dd/MM/yyyy" layout for both input and output.
        return HoraAdiciona(pdata, adicionar, "HH:mm:ss dd/MM/yyyy");
    }

    //Adiciona horas a data Hora
    public String HoraAdiciona(String pdata, int adicionar, String sFormato) {
        // Reads fixed character positions of "HH:mm:ss dd/MM/yyyy" whatever sFormato is, so
        // sFormato shapes only the output.
        int hora = Integer.parseInt(pdata.substring(0, 2));
        int minuto = Integer.parseInt(pdata.substring(3, 5));
        int segundo = Integer.parseInt(pdata.substring(6, 8));

        int dia = Integer.parseInt(pdata.substring(9, 11));
        int mes = Integer.parseInt(pdata.substring(12, 14));
        int ano = Integer.parseInt(pdata.substring(15, 19));
        Calendar date = new GregorianCalendar(ano, mes - 1, dia, hora, minuto, segundo);
        // Adding hours through Calendar carries into the date: 22:30:00 plus 3 gives 01:30:00 on
        // the following day.
        date.add(Calendar.HOUR_OF_DAY, adicionar);
        SimpleDateFormat formata = new SimpleDateFormat(sFormato);
        return formata.format(date.getTime());
    }
    
    //Retorna a diferença em segundos
    public int horaDiferenca(String phora, String phora2) {
        int dif = 0;
        
        // Each argument is "HH:mm" or "HH:mm:ss". Seconds default to 0 when the text is not 8
        // characters long.
        int hora = Integer.parseInt(phora.substring(0, 2));
        int minuto = Integer.parseInt(phora.substring(3, 5));
        int segundo = 0;
        if (phora.length() == 8)
            segundo = Integer.parseInt(phora.substring(6, 8));


        int hora2 = Integer.parseInt(phora2.substring(0, 2));
        int minuto2 = Integer.parseInt(phora2.substring(3, 5));
        int segundo2 = 0;
        if (phora2.length() == 8)
            segundo2 = Integer.parseInt(phora2.substring(6, 8));
        
        // Builds (hours*60 + minutes)*60 + seconds from the differences, taking phora minus
        // phora2. For "10:30" and "09:15:20" the steps are 60, then 75, then 4500, then 4480. The
        // result is negative when phora is earlier, and times on different days are not told
        // apart.
        dif = (hora - hora2) * 60;
        dif+= (minuto - minuto2);
        dif*=60;
        dif+= (segundo - segundo2);
        return dif;
    }

    //Converte data dd/MM/yyyy para yyyyMMdd
    public String LimpaStrData(String pdata) {
        pdata = pdata.replace("/", "");
        // With the slashes removed the text is ddMMyyyy. Characters 4-8 are the year, 2-4 the
        // month and 0-2 the day, which gives yyyyMMdd.
        return pdata.substring(4, 8) + pdata.substring(2, 4) + pdata.substring(0, 2);
    }

    //Retorna a diferença em dias entre duas datas yyyyMMdd
    public int dataDiferenca(String pdata, String pdata2) {
        int contDia = 0;
        // Both dates are yyyyMMdd. The loop advances the first date one day at a time and counts
        // the steps until its day, month and year reach the second date.
        int dia = Integer.parseInt(pdata.substring(6, 8));
        int mes = Integer.parseInt(pdata.substring(4, 6));
        int ano = Integer.parseInt(pdata.substring(0, 4));

        int dia2 = Integer.parseInt(pdata2.substring(6, 8));
        int mes2 = Integer.parseInt(pdata2.substring(4, 6));
        int ano2 = Integer.parseInt(pdata2.substring(0, 4));
        while (dia < dia2 || mes < mes2 || ano < ano2) {
            // On a month's last day, the day is set to 0 and the month advanced, so the dia++
            // below lands on day 1. February has 29 days when the year divides by 4 and 28
            // otherwise.
            switch (mes) {
                case 1:
                    if (dia == 31) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 2:
                    if (ano % 4 == 0) {
                        if (dia == 29) {
                            dia = 0;
                            mes++;
                        };
                        break;
                    }
                    if (dia == 28) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 3:
                    if (dia == 31) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 4:
                    if (dia == 30) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 5:
                    if (dia == 31) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 6:
                    if (dia == 30) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 7:
                    if (dia == 31) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 8:
                    if (dia == 31) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 9:
                    if (dia == 30) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 10:
                    if (dia == 31) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 11:
                    if (dia == 30) {
                        dia = 0;
                        mes++;
                    };
                    break;
                case 12:
                    if (dia == 31) {
                        dia = 0;
                        mes = 1;
                        ano++;
                    };
                    break;
            }
            dia++;
            contDia++;
        }
        return contDia;
    }

    //Adiciona dias a data atual do sistema
    public String DataAtual(int adicionar) {
        // Today's date moved forward or back by adicionar days, formatted with the ddMMyyyy
        // pattern.
        Calendar date = GregorianCalendar.getInstance();
        date.add(Calendar.DATE, adicionar);
        SimpleDateFormat formata = new SimpleDateFormat(data);
        return formata.format(date.getTime());
    }

    //Verificar Data
    public static boolean verificaData(String texto) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Non-lenient parsing rejects out-of-range fields, such as month 13 or day 31 in a 30-day
        // month, instead of rolling them over.
        sdf.setLenient(false);
        try {
            sdf.parse(texto);
        } catch (ParseException ex) {
            return false;
        }
        return true;
    }
    
    //Verificar Data Hora
    public static boolean verificaDataHora2(String texto) {
        // Same strict check for "HH:mm dd/MM/yyyy", the layout getAgora produces.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        sdf.setLenient(false);
        try {
            sdf.parse(texto);
        } catch (ParseException ex) {
            return false;
        }
        return true;
    }

    //Retorna Data do Sistema formatada
    public static String getDataFormat(Date valor) {
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return formata.format(valor);
    }
    
    //Retorna o nome do SO executando
    public String getSO() {
        return System.getProperty("os.name");
    }    
    
    //Retorna o caminho da aplicação
    public String getPath() {
        // The JVM's working directory resolved to a canonical absolute path, or "" if that
        // resolution throws.
        File dir1 = new File ("."); 
    
        try {
            return dir1.getCanonicalPath();
        } catch (IOException e) {
            return "";
        }
        
    }
    
    public File getPathFile() {
        // Returns a relative File for the working directory without resolving it.
        File dir1 = new File ("."); 
        return dir1;
    }
    
    public static String getConvertPathLinux(String sPath) {
        String sAux = System.getProperty("os.name");
        // On Linux every backslash becomes a forward slash, so paths written with Windows
        // separators still resolve. On other systems the path is returned unchanged.
        if (sAux.indexOf("Linux")>= 0) {
            while (sPath.indexOf("\\") >= 0) {
                sPath = sPath.replace("\\", "/");
            }
        }
        return sPath;
    }
    
    //Verifica e retorna se e linux
    public boolean isLinux() {
        return getSO().indexOf("Linux") >= 0;
    }
    
    //Retorna uma lista de arquivos do caminho da aplicação
    public File[] getListFiles() {
        // Lists the entries of the working directory.
        return getListFiles(getPath());
    }
    
    public File[] getListFiles(String srDir) {
        srDir = getConvertPathLinux(srDir);
        File f1 = new File(srDir); 
        // listFiles returns null when the path is not a readable directory.
        return f1.listFiles();
    }
    
    //Deleta todos os arquivos presentes no path
    public boolean DeleteFiles(String srDir) {
        // Deletes the directory's contents but keeps the directory itself, handing subdirectories
        // to DeleteDir. The first failure stops the walk and returns false, and entries already
        // removed stay deleted.
        srDir = getConvertPathLinux(srDir);
        File f1 = new File(srDir);
        File[] lista = f1.listFiles();
        // listFiles gives null for a missing path or one that is not a directory.
        if (lista == null) return false;
        for (File f : lista) {
            if (f.isFile()) {
                if ( f.delete() == false) return false;
            } else {
                if (DeleteDir(f.getPath()) == false) return false;
            }
        }
        return true;
    }
    
    //Deleta o diretorio e arquivos na hierarquia
    public boolean DeleteDir(String srDir) {
        // Works depth-first, removing children before the directory, because File.delete fails on
        // a directory that is not empty.
        srDir = getConvertPathLinux(srDir);
        File f1 = new File(srDir);
        File[] lista = f1.listFiles();
        // listFiles gives null for a missing path or one that is not a directory.
        if (lista == null) return false;
        for (File f : lista) {
            if (f.isFile()) {
                if ( f.delete() == false) return false;
            } else {
                if (DeleteDir(f.getPath()) == false) return false;
            }
        }
        return f1.delete();
    }
    
    //Deleta o arquivo
    public void DeleteFile(String srFile) {
        srFile = getConvertPathLinux(srFile);
        File f1 = new File(srFile); 
        // The boolean from delete is discarded, so the caller gets no signal when deletion fails.
        f1.delete();
    }
    
    //Verifica se o arquivo existe
    public boolean ExistFile(String srFile) {
        srFile = getConvertPathLinux(srFile);
        File f1 = new File(srFile);
        return f1.exists();
    }
    
    //Diferença de data e hora
    public long DataHoraDiferenca2(String dateStart, String dateStop, int iRetorno, String formato) {
        SimpleDateFormat format = new SimpleDateFormat(formato);

        Date d1 = null;
        Date d2 = null;

        try {
            // Both strings are parsed with the caller's pattern.
            d1 = format.parse(dateStart);
            d2 = format.parse(dateStop);
        } catch (ParseException e) {
        }
    
        //in milisegundo
        long diff = d2.getTime() - d1.getTime();

        // The millisecond difference is divided and truncated toward zero. A stop 1 hour 30
        // minutes 30 seconds after the start gives 5430 seconds, 90 minutes or 1 hour. iRetorno 0
        // selects seconds, 1 selects minutes, and any other value selects hours. The result is
        // negative when stop precedes start.
        long diffSeconds = diff / 1000;
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);
        if (iRetorno == 0) return diffSeconds;
        else if (iRetorno == 1) return diffMinutes;
        else return diffHours;
    }
    
    //Diferença de data e hora
    public long DataHoraDiferenca(String dateStart, String dateStop, int iRetorno) {
        //HH converts hour in 24 hours format (0-23)
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(dateStart);
            d2 = format.parse(dateStop);
        } catch (ParseException e) {
        }
    
        //in milisegundo
        long diff = d2.getTime() - d1.getTime();

        // Same truncated conversion as DataHoraDiferenca2, with both strings in HH:mm:ss
        // dd/MM/yyyy, the layout converteDataHora and HoraAdiciona produce.
        long diffSeconds = diff / 1000;
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);
        if (iRetorno == 0) return diffSeconds;
        else if (iRetorno == 1) return diffMinutes;
        else return diffHours;
    }
    
     //Retorna 0 (Zeros) à Esquerda
    public static String getZeroEsq(int valor, int qtdzeros) {
        String saida = String.valueOf(valor);
        // Prepends zeros until the text has at least qtdzeros characters, so (7, 3) gives "007". A
        // value that is already long enough is returned unchanged.
        while (saida.length() < qtdzeros) {
            saida = "0" + saida;
        }
        return saida;
    }
    
    public static String StrToHex(String valor) {
        byte[] temp = new byte[valor.length()];
        String saida = "";
        System.arraycopy(valor.getBytes(), 0, temp, 0, valor.length());
        
        
        return saida;
    }
    
  //Converte 4 bytes (ordem invertida) em float
  public static float BytesToFloat(byte[] arr, int start)
  {
      int i = 0;
      int len = 4;
      int cnt = 3;
      byte[] tmp = new byte[len];
      // Copies the four bytes in reverse order, so arr[start] lands in tmp[3]. start + 3 must lie
      // inside arr.
      for (i = start; i < (start + len); i++)
      {
         tmp[cnt] = arr[i];
         cnt--;
      }
      int accum = 0;
      i = 0;
      // tmp is assembled low byte first, which makes arr[start] the most significant byte. The &
      // 0xff stops sign extension. The bytes 0x3F 0x80 0x00 0x00 give 1.0f.
      for ( int shiftBy = 0; shiftBy < 32; shiftBy += 8 ) {
          accum |= ( (long)( tmp[i] & 0xff ) << shiftBy);
          i++;
      }
      return Float.intBitsToFloat(accum);
   }
   
    public int indexOf(String sBuf, String sEnc, int iIdx) {
        // Searches case-insensitively for the iIdx-th occurrence of sEnc and returns its one-based
        // position.
        String sTemp = sBuf.toUpperCase();
        int ipos = 0;
        int tpos = 0;
        int i = 0;
        if (iIdx <= 0) return -1;
        
        for (i = 0; i < iIdx; i++) {
            tpos = sTemp.indexOf(sEnc.toUpperCase());
            if (tpos < 0) {
                ipos = -1;
                break;
            }
            // Cutting the text one character past the match start lets the next match overlap, and
            // ipos adds up the cut offsets. In "abcabc" searching for "b", iIdx 1 gives 2 and iIdx
            // 2 gives 5. Fewer occurrences, or an iIdx of 0 or less, give -1.
            tpos++;
            ipos+= tpos;
            sTemp = sTemp.substring(tpos);
        }

        if (ipos >= 0) return ipos;
        return -1;
    }
    
    public String getConteudo(String sBuf, String sTagIni, String sTagEnd) {
        int pos_ini = 0;
        int pos_fim = 0;
        
        // Tags are found case-insensitively, but the returned text keeps sBuf's original case:
        // "<A>Hi</a>" with "<a>" and "</A>" gives "Hi". The result is "" when either tag is
        // absent, and the end tag is searched from the start tag onward.
        String sTemp = sBuf.toUpperCase();
        pos_ini = sTemp.indexOf(sTagIni.toUpperCase());
        
        if (pos_ini < 0) return "";
        
        sTemp = sTemp.substring(pos_ini);
        pos_fim = sTemp.indexOf(sTagEnd.toUpperCase());
        
        if (pos_fim < 0) return "";
        
        // pos_fim becomes an absolute index, and pos_ini moves past the opening tag.
        pos_fim+=pos_ini;
        pos_ini+= sTagIni.length();
        
        return sBuf.substring(pos_ini, pos_fim);
        
    }
    
    public static String arrayToStr(byte[] data, int start, int len) {
        
        if (start < 0 || len > data.length) return "";
        
        String resp = "";
        // Copies bytes as chars until a zero byte, len characters or the end of the array:
        // {'A','B',0,'C'} from 0 with len 4 gives "AB". A negative start, or a len greater than
        // the array length, gives "".
        for (int i = start; i < data.length; i++) {
            if (data[i] == 0 || len == 0) break;
            resp += (char)data[i];
            len--;
        }
        return resp;
    }
    
    public static int arrayToInt(byte[] data, int start, int len) {
        // Returns 0 for an empty string or for text that isInteiro or parseInt rejects, such as a
        // decimal or a lone sign.
        String sAux = arrayToStr(data, start, len);
        if (sAux.isEmpty()) return 0;
        try {
            if (isInteiro(sAux)) return Integer.parseInt(sAux);
        } catch (NumberFormatException e) { }
        return 0;
    }
    
    public static boolean isIP(String sHost) {
        try {
            boolean bIsIP = true;
            int[] iIP = new int[4];
            String sBuf = "";
            
            String[] nrosIP = {"0","1","2","3","4","5","6","7","8","9", "."};
            int i = 0;
            int ni;
            // Digits build up the current octet in sBuf. Each dot parses that octet, rejects
            // values above 255 and moves to the next slot. A fifth octet overflows iIP, and the
            // catch then returns false.
            for (int c=0; c < sHost.length(); c++) {
                for (ni = 0; ni < nrosIP.length; ni++) {
                    if (sHost.substring(c, c+1).equals(nrosIP[ni])) {
                        if (nrosIP[ni].equals(".")) {
                            iIP[i] = Integer.parseInt(sBuf);
                            if (iIP[i] > 255) return false; 
                            i++;
                            sBuf = "";
                        }
                        else {
                            sBuf+=nrosIP[ni];
                        }
                        ni = 0;
                        break;
                    }
                }

                if (ni >= nrosIP.length) {
                    bIsIP = false;
                    break;
                }
            }
            
            if (bIsIP) {
                iIP[i] = Integer.parseInt(sBuf);
                if (iIP[i] > 255) return false;
            }
            // A valid address has only digits and dots, in exactly four parts.
            return bIsIP && i == 3;
        } catch (Exception e) {
            return false;
        }
    }
    
    public static String getLimpezaHostFormato(String sHost, String sFormato) {
        try {
            // An empty sFormato defaults to dotted decimal.
            if (sFormato.isEmpty()) {
                sFormato = "%d.%d.%d.%d";
            }

            boolean bIsIP = true;
            int[] iIP = new int[4];
            String sBuf = "";
            
            String[] nrosIP = {"0","1","2","3","4","5","6","7","8","9", "."};
            int i = 0;
            int ni;
            for (int c=0; c < sHost.length(); c++) {
                for (ni = 0; ni < nrosIP.length; ni++) {
                    if (sHost.substring(c, c+1).equals(nrosIP[ni])) {
                        if (nrosIP[ni].equals(".")) {
                            iIP[i] = Integer.parseInt(sBuf);
                            if (iIP[i] > 255) return ""; 
                            i++;
                            sBuf = "";
                        }
                        else {
                            sBuf+=nrosIP[ni];
                        }
                        ni = 0;
                        break;
                    }
                }
                if (ni >= nrosIP.length) {
                    bIsIP = false;
                    break;
                }
            }
            
            if (bIsIP) {
                iIP[i] = Integer.parseInt(sBuf);
                if (iIP[i] > 255) return "";
                return String.format(sFormato, iIP[0], iIP[1], iIP[2], iIP[3]);
            }        
            
            if (sHost.indexOf("http://") >= 0) sHost = sHost.replaceAll("http://", "");
        } catch (Exception e) {
            System.err.println("getLimpezaHost: "+e.getMessage());
        }
        return sHost;
    }
    
    public String converteDataHora(String sDtHr) {
        // Input with a '-' after its first character is taken as "yyyy-MM-dd HH:mm:ss" and
        // rearranged into "HH:mm:ss dd/MM/yyyy". Other input is returned unchanged.
        int ipos = sDtHr.indexOf("-");
        if (ipos > 0) {
            sDtHr = sDtHr.substring(11, 19)+" "+ sDtHr.substring(8, 10)+"/"+sDtHr.substring(5, 7)+"/"+sDtHr.substring(0, 4);
        }
        return sDtHr;
    }
    
  public byte[] concatenateByteArrays(byte[] a, byte[] b) {
    // The result holds a's bytes followed by b's.
    byte[] result = new byte[a.length + b.length]; 
    System.arraycopy(a, 0, result, 0, a.length); 
    System.arraycopy(b, 0, result, a.length, b.length); 
    return result;
  }  
  
  public int NroRandomico(int min, int max) {
      // From min up to, but not including, max.
      return min + (int)(Math.random() * (max - min));
  }
  
  public void DelayRandomico(int min, int max) {
      // Sleeps for the whole number of seconds that NroRandomico picks from min and max.
      int tempo = NroRandomico(min, max);
      delay_s(tempo);
  }
  
  public String getVersaoJava() {
    Properties properties = System.getProperties();
    return properties.getProperty("java.version");      
  }

  public static void LimitaQtdeCaracter(JTextField jtext, int max) {
        // Cuts the field text down to its first max characters and leaves shorter text untouched.
        if (jtext.getText().length() > max) jtext.setText(jtext.getText().substring(0, max));
  }
  
  public static long getNumber(byte[] pDados, int qtdByte, int ipos) {
    int i = 0;
    long itemp = 0;
    int b = 0;
    
    // Reads qtdByte bytes starting at ipos, least significant first, so {0x34, 0x12} with qtdByte
    // 2 gives 0x1234, which is 4660.
    for (i = 0; i < qtdByte; i++) {
      itemp|= (long)pDados[ipos] << (8 * i);
      b = 8 * (i + 1);
      // A byte is sign-extended when widened. The mask of the low 8*(i+1) bits clears the bits
      // above the bytes read so far, so a single 0xFF reads as 255 rather than -1.
      itemp&= -1L >>> (64 - b);
      ipos++;                        
    }
    return itemp;
  } 

    //Pergunta ao usuário (Sim/Não)
    public int getRetornoConfirmacao(Component comp, String mensagem, String titulo) {
        // Returns the index of the chosen label in options: 0 for "Sim", 1 for "Não", or
        // JOptionPane.CLOSED_OPTION (-1) when the dialog is closed without a choice.
        return JOptionPane.showOptionDialog(comp, mensagem, titulo, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    }    

    public int getRetornoConfirmacao3(Component comp, String mensagem, String titulo) {
        int selecionado = JOptionPane.showOptionDialog(comp, mensagem, titulo, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options2, options2[0]);
        // Restores the default labels, so a caller that relabels options2 before a call affects
        // only that one dialog.
        options2[0] = "Sim";
        options2[1] = "Não";
        options2[2] = "Cancelar";
        return selecionado;
    } 

    public int getRetornoInformacao(Component comp, String mensagem, String titulo) {
        // Only the "OK" button is shown, so the result is 0, or -1 when the dialog is closed.
        return JOptionPane.showOptionDialog(comp, mensagem, titulo, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options1, options1[0]);
    }  
    
    public int getInformacaoErro(Component comp, String mensagem, String titulo) {
        // Same one-button dialog, shown with a warning icon.
        return JOptionPane.showOptionDialog(comp, mensagem, titulo, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options1, options1[0]);
    }      
 
    public int getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Offset from UTC in milliseconds at the current instant, daylight saving included; UTC-3
        // gives -10800000.
        return tz.getOffset(new Date().getTime());
    }
    
    public long getTimeMSWithTZ() {
        long tz = getTimeZone();
        // Adding the offset to the epoch milliseconds gives the local wall-clock time expressed as
        // milliseconds.
        tz+= System.currentTimeMillis();
        return tz;
    }
    
    public void setDataHora(String Data, String pHora) {
        // Data is dd/MM/yyyy and pHora is HH:mm:ss, and both are cut at fixed positions.
        String mes = Data.substring(3, 5);
        String dia = Data.substring(0, 2);
        String hora = pHora.substring(0, 2);
        String minutos =  pHora.substring(3, 5);
        String segundos = pHora.substring(6, 8);
        String ano = Data.substring(6, 10);
        
        if (isLinux()) {
            // On Linux the date command takes MMddhhmmyyyy without seconds. hwclock --systohc then
            // copies the new system time to the hardware clock.
            RunCmd("date "+mes+dia+hora+minutos+ano);
            RunCmd("hwclock --systohc");
        } 
        else {
            // On other systems, the shell's date and time built-ins set the day and the time of day.
            RunCmd("cmd /c date "+dia+"-"+mes+"-"+ano);
            RunCmd("cmd /c time "+hora+":"+minutos+":"+segundos);
        }
    }
    
    public String RunCmd(String cmd) {
        Process resp = null;
        try {
            // exec splits cmd on whitespace and runs it without a shell. If the process cannot
            // start, the exception message is returned.
            resp = Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            System.err.println("Util.RunCmd.Error: "+e.getMessage());
            return e.getMessage();
        }    

        try {
            // After a 100 ms pause, only the output already waiting on stdout is read. Output that
            // arrives later, and stderr, are not returned.
            delay_ms(100);
            if (resp.getInputStream().available() <= 0) return "";
            byte[] buffer = new byte[resp.getInputStream().available()];
            
            resp.getInputStream().read(buffer);
            return new String(buffer);
        } catch (Exception e) {
            System.err.println("Util.RunCmd.Process: "+e.getMessage());
        }
        return "";
    }
    
    //Retorna a quantidade de Pixels do Valor passado em centimetros
    public double CmToPixel(double cm) {
        // Multiplies by a fixed factor, so 2.54 cm gives about 96 pixels. PixelToCm uses the
        // reciprocal factor.
        return cm*37.79527559055;
    }
    
    //Retorna a quantidade de centimetros do valor passado em Pixel
    public double PixelToCm(double pixel) {
        return pixel*0.02645833333333;
    }


  //Permite apenas teclado do telefome  
  public void OnlyTecladoTelKeyTyped(java.awt.event.KeyEvent evt) {
    // Codes 48 to 57 are '0' to '9'. Any other typed character except '#' and '*' is consumed, so
    // the field never receives it.
    int code = evt.getKeyChar();
    if (  (code < 48 || code > 57) && 
          (evt.getKeyChar() != '#') && 
          (evt.getKeyChar() != '*') ) {
      evt.consume();
    }    
  }
 
  //Permite apenas digitos
  public void OnlyIntegerKeyTyped(java.awt.event.KeyEvent evt) {
    int code = evt.getKeyChar();
    // Consumes every typed character that is not a digit.
    if (  (code < 48 || code > 57) ) {
      evt.consume();
    }    
  }  
  
  //Permite apenas digitos, virgula e ponto
  public void OnlyMoedaKeyTyped(java.awt.event.KeyEvent evt) {
    // Allows digits, ',' and '.'. Unlike isNumeric, this filter does not limit the separators to
    // one.
    int code = evt.getKeyChar();
    if (  (code < 48 || code > 57) && 
          evt.getKeyChar() != ','   && 
          evt.getKeyChar() != '.') {
      evt.consume();
    }    
  }    

  //Retorna verdadeiro caso o tamanho atual do Texto seja o Maximo ou maior
  public boolean MaxLenKeyTyped(javax.swing.text.JTextComponent jtf, int max, java.awt.event.KeyEvent evt) {
    // Consumes the keystroke once the text already holds max characters, and returns true to tell
    // the caller it was blocked.
    if (jtf.getText().length() >= max) {
      evt.consume();
      return true;
    }
    return false;
  }
 
  //Permite apenas digitos e hifen
  public void OnlyTelefoneKeyTyped(java.awt.event.KeyEvent evt) {
    int code = evt.getKeyChar();
    // Allows only digits and '-'.
    if (  (code < 48 || code > 57) && 
          (evt.getKeyChar() != '-')) {
      evt.consume();
    }    
  }  
 
  //Permite apenas digitos e os separadores de documento - . /
  public void OnlyDocKeyTyped(java.awt.event.KeyEvent evt) {
    int code = evt.getKeyChar();
    // Allows only digits and the separators '-', '.' and '/'.
    if (  (code < 48 || code > 57) && 
          (evt.getKeyChar() != '-')
       && (evt.getKeyChar() != '.')
       && (evt.getKeyChar() != '/')) {
      evt.consume();
    }    
  }   
}
