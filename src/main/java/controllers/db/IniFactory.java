/*
 * Saves the public fields of a subclass to a text file as lines of the form "name = value;" and
 * loads them back by reflection, using ISO-8859-1. Salvar asks getCampo for each public field in
 * turn and writes the non-empty blocks. String fields listed in arrCriptografar pass through the
 * inherited Encode when written and Decode when read. Abrir reads the file through CarregarCampos,
 * which fills lstCampos with the fields still waiting for a value and hands each matching line to
 * AtualizaCampo for type conversion. If lstCampos is not empty after loading, Abrir calls Salvar
 * to rewrite the file.
 */
package controllers.db;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IniFactory extends SimpleCripto {

    /**
     * Names of public fields that the writer, getListaAtributos and the loaders skip, on top of
     * the built-in names in EstaExcluido; null means none.
     */
    public String[] arrExcluidos = null;
    /**
     * Names of fields whose String values are encoded when written and decoded when read; null
     * means none.
     */
    public String[] arrCriptografar = null;
    /**
     * After a load, holds the public fields that got no line from the input; Abrir rewrites the
     * file when this is non-empty.
     */
    public List<Field> lstCampos = new ArrayList(); //Campos a setar valor durante leitura do arquivo.

    /**
     * Exact, case-sensitive linear match against arrCriptografar; returns false when it is null.
     */
    private boolean Criptografar(String sNomeAtributo) {
        if (arrCriptografar == null) {
            return false;
        }

        for (int i = 0; i < arrCriptografar.length; i++) {
            if (sNomeAtributo.equals(arrCriptografar[i])) {
                return true; // Encontrou... 
            }
        }

        return false; // Nao encontrou... 
    }

    /**
     * The four configuration members, including Key from SimpleCripto, are always skipped so they
     * never reach the file; after that arrExcluidos is checked and each hit is printed.
     */
    private boolean EstaExcluido(String sNomeAtributo) {
        if (sNomeAtributo.equals("arrExcluidos")
                || sNomeAtributo.equals("arrCriptografar")
                || sNomeAtributo.equals("Key")
                || sNomeAtributo.equals("lstCampos")) {
            return true; // Atributos padrao da classe, devem ser sempre excluidos. 
        }


        if (arrExcluidos == null) {
            return false;
        }

        for (int i = 0; i < arrExcluidos.length; i++) {
            if (sNomeAtributo.equals(arrExcluidos[i])) {
                System.out.println(sNomeAtributo + " => EXCLUIDO DA LISTA!");
                return true; // Encontrou... 
            }
        }


        return false; // Nao encontrou... 
    }

    public int getTotalCampos() {
        // getFields includes inherited public members such as Key and the three arrays above,
        // which EstaExcluido filters out later.
        return (this.getClass()).getFields().length;
    }

    /**
     * Concatenates every field's block; excluded and null fields give "", so the result is the
     * same text Salvar would write.
     */
    public String getDataBase() {
        String sSaida = "";

        for (int i = 0; i < getTotalCampos(); i++) {
            sSaida += getCampo(i);
        }

        return sSaida;
    }

    private String getCampo(int idCampo) {
        // getFields is called again on each call, and the index relies on its order staying the
        // same within a run.
        Field campo = (this.getClass()).getFields()[idCampo];
        IniFactory iniFac = null;

        String[] strArrValor = new String[0];
        String strValor = "";
        int iValor = 0;
        long lValor = 0;
        float fValor = 0;
        double dValor = 0;
        boolean bValor = false;
        String sSaida = "";

        if (EstaExcluido(campo.getName())) {
            return sSaida;
        }

        try {
            // A null value gives "", so the field is left out of the file; a failed read returns
            // null instead.
            if (campo.get(this) == null) {
                return "";
            }
        } catch (Exception e) {
            System.err.println(e);
            return null;
        }

        // Only the String branch uses this flag, so other types listed in arrCriptografar are
        // written in plain text.
        boolean bCriptografar = Criptografar(campo.getName());

        if (campo.getType() == String.class) {
            try {
                strValor = (String) campo.get(this);
                if (bCriptografar) {
                    strValor = Encode(strValor);
                }
            } catch (Exception e) {
                System.err.println(e);
            }

            // Example: a field host holding "db1" produces "host = db1;" followed by CRLF.
            sSaida += campo.getName() + " = " + strValor + ";\r\n";
        } else if (campo.getType() == String[].class) {
            try {
                strArrValor = (String[]) (String[]) campo.get(this);
            } catch (Exception e) {
                System.err.println(e);
            }

            sSaida += campo.getName() + " = ";

            // Elements are joined with ";" and the line also ends with ";". So {"a","b"} becomes
            // "x = a;b;", and the loader drops the final ";" and splits the rest back into a and
            // b.
            for (int i = 0; i < strArrValor.length; i++) {
                if (i > 0) {
                    sSaida += ";";
                }


                sSaida += strArrValor[i];
            }

            sSaida += ";\r\n";
        } else if (campo.getType() == int.class || campo.getType() == Integer.class) {
            try {
                // Field.get boxes primitives, so this cast covers both int and Integer; if it
                // throws, the default 0 is written.
                iValor = (Integer) campo.get(this);
            } catch (Exception e) {
                System.err.println(e);
            }


            sSaida += campo.getName() + " = " + iValor + ";\r\n";
        } else if (campo.getType() == long.class || campo.getType() == Long.class) {
            try {
                lValor = (Long) campo.get(this);
            } catch (Exception e) {
                System.err.println(e);
            }


            sSaida += campo.getName() + " = " + lValor + ";\r\n";
        } else if (campo.getType() == float.class || campo.getType() == Float.class) {
            try {
                fValor = (Float) campo.get(this);
            } catch (Exception e) {
                System.err.println(e);
            }


            sSaida += campo.getName() + " = " + fValor + ";\r\n";
        } else if (campo.getType() == double.class || campo.getType() == Double.class) {
            try {
                dValor = (Double) campo.get(this);
            } catch (Exception e) {
                System.err.println(e);
            }


            sSaida += campo.getName() + " = " + dValor + ";\r\n";
        } else if (campo.getType() == boolean.class || campo.getType() == Boolean.class) {
            try {
                bValor = (Boolean) campo.get(this);
            } catch (Exception e) {
                System.err.println(e);
            }


            sSaida += campo.getName() + " = " + bValor + ";\r\n";
        } else if (campo.getType() == IniFactory.class) {
            try {
                iniFac = (IniFactory) campo.get(this);
            } catch (Exception e) {
                System.err.println(e);
            }

            if (iniFac != null) {
                sSaida += iniFac.getDataBase();
            }
        } else {
            // Unknown types are reported and add nothing to the output.
            System.err.println("Tipo desconhecido: " + (campo.getType()).getName());
        }

        return sSaida;
    }

    /**
     * One name per line, in getFields order, skipping the same names as the writer.
     */
    public String getListaAtributos() {
        String sSaida = "";
        for (int i = 0; i < getTotalCampos(); i++) {
            Field campo = (this.getClass()).getFields()[i];

            if (EstaExcluido(campo.getName())) {
                continue;
            }

            sSaida += campo.getName() + "\n";
        }
        return sSaida;
    }

    /**
     * Sets one field by name from text. Returns false when no public field has that name or when
     * AtualizaCampo fails; the Decode flag affects only String fields.
     */
    public boolean setCampo(String Nome, String Valor, boolean Decode) {
        for (int i = 0; i < getTotalCampos(); i++) {
            Field campo = (this.getClass()).getFields()[i];

            if (campo.getName().equals(Nome)) {
                return AtualizaCampo(campo, Valor, Decode);
            }
        }
        return false;
    }

    /**
     * Any parse or set exception, such as "abc" for an int field, is caught and gives false with
     * the field unchanged. Boolean.parseBoolean never throws: anything but "true" in any case
     * gives false.
     */
    private boolean AtualizaCampo(Field campo, String sValor, boolean bDecode) {
        try {
            if (campo.getType() == String.class) {
                if (bDecode) {
                    sValor = Decode(sValor);
                }

                campo.set(this, sValor);
            } else if (campo.getType() == String[].class) {
                // An empty value splits into a one-element array holding "", not an empty array.
                String[] sArrValor = sValor.split(";");
                campo.set(this, sArrValor);
            } else if (campo.getType() == int.class || campo.getType() == Integer.class) {
                campo.set(this, Integer.parseInt(sValor));
            } else if (campo.getType() == long.class || campo.getType() == Long.class) {
                campo.set(this, Long.parseLong(sValor));
            } else if (campo.getType() == float.class || campo.getType() == Float.class) {
                campo.set(this, Float.parseFloat(sValor));
            } else if (campo.getType() == double.class || campo.getType() == Double.class) {
                campo.set(this, Double.parseDouble(sValor));
            } else if (campo.getType() == boolean.class || campo.getType() == Boolean.class) {
                campo.set(this, Boolean.parseBoolean(sValor));
            } else {
                System.err.println("Tipo desconhecido: " + (campo.getType()).getName());
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //Carrega campos quando informamos um array de textos
    protected boolean CarregarCampos(String[] dados) {
        String sLinha = "";
        String sLTemp = "";
        Field campo = null;
        String sValor = "";
        String[] sArrValor = new String[0];
        int iPos = 0;
        boolean bDecode = false;
        boolean bAtualizou = false;

        try {
            // Starts from every public field and removes the excluded ones. Each match then
            // removes its field, so a name is assigned at most once and later duplicate lines are
            // ignored.
            lstCampos.clear();
            lstCampos.addAll(Arrays.asList(this.getClass().getFields()));

            for (int i = 0; i < lstCampos.size(); i++) {
                campo = lstCampos.get(i);

                if (EstaExcluido(campo.getName())) {
                    campo = null;
                    // Stepping i back after the removal keeps the scan from skipping the element
                    // that shifted into slot i.
                    lstCampos.remove(i);
                    i--;
                }
            }

            campo = null;

            for (int l = 0; l < dados.length; l++) {
                bAtualizou = false;
                sLTemp = dados[l];

                //Acabou as linhas do arquivo?
                if (sLTemp == null || sLTemp.isEmpty()) {

                    // The first null or empty entry ends the load as if at end of file; later
                    // entries are not read.
                    return true;
                }

                //Procura atributo pelo nome...
                for (int i = 0; i < lstCampos.size(); i++) {
                    campo = lstCampos.get(i);

                    // The line must start with the exact name followed by " = ", so field ab does
                    // not take a line "abc = 1" because "ab = " is not its prefix.
                    iPos = sLTemp.indexOf(campo.getName() + " = ");

                    if (iPos == 0) { //O nome abre a linha
                        bAtualizou = true;
                        lstCampos.remove(i); //Excluimos o campo

                        sLinha = sLTemp;

                        // Drops the last character, the ";" terminator, and splits on single
                        // spaces. Tokens 0 and 1 are the name and "=", and the rest are rejoined,
                        // so "port = 5432;" yields "5432".
                        sArrValor = sLinha.substring(0, sLinha.length() - 1).split(" ");

                        //Ignoramos o nome do atributo e o igual..
                        sValor = "";
                        // This loop reuses i from the field loop; the break below leaves that loop
                        // before i is read again.
                        for (i = 2; i < sArrValor.length; i++) {
                            sValor += sArrValor[i] + " ";
                        }

                        bDecode = Criptografar(campo.getName());

                        // The result is ignored, so a value that fails to parse leaves the field
                        // unchanged, but the field still counts as found.
                        AtualizaCampo(campo, sValor.trim(), bDecode);
                        break;
                    }
                }

                if (bAtualizou == false) { //Linha desconhecida: seguimos para a proxima...
                    continue;
                }

                // Stops early once every waiting field has been assigned, without reading the
                // remaining lines.
                if (lstCampos.isEmpty()) {
                    return true;
                }
            }
        } catch (Exception e) {
            System.err.println("Falha ao carregar campos da classe.\nDescrição: " + e);
            return false;
        }

        return true;
    }

    /**
     * Same matching and value extraction as the array version, but a value may run over several
     * lines until a ";" appears.
     */
    private boolean CarregarCampos(LineNumberReader lnr) {
        String sLinha = "";
        String sLTemp = "";
        Field campo = null;
        String sValor = "";
        String[] sArrValor = new String[0];
        int iPos = 0;
        boolean bDecode = false;
        boolean bAtualizou = false;

        try {
            lstCampos.clear();
            lstCampos.addAll(Arrays.asList(this.getClass().getFields()));

            for (int i = 0; i < lstCampos.size(); i++) {
                campo = lstCampos.get(i);

                if (EstaExcluido(campo.getName())) {
                    campo = null;
                    lstCampos.remove(i);
                    i--;
                }
            }

            campo = null;

            //Procura atributos no arquivo, informando para a classe...
            while (true) {

                bAtualizou = false;
                sLTemp = lnr.readLine();

                //Acabou as linhas do arquivo?
                if (sLTemp == null) {
                    return true;
                }

                //Procura atributo pelo nome...
                for (int i = 0; i < lstCampos.size(); i++) {
                    campo = lstCampos.get(i);

                    iPos = sLTemp.indexOf(campo.getName() + " = ");

                    if (iPos == 0) { //O nome abre a linha
                        bAtualizou = true;
                        lstCampos.remove(i); //Excluimos o campo

                        sLinha = sLTemp;

                        //Valor pode continuar nas linhas seguintes ate o ';'
                        while (sLinha.indexOf(";") < 0) {
                            // Continuation lines are appended with no separator. End of input
                            // inside a value returns true without assigning that field, which has
                            // already been removed from lstCampos.
                            sLTemp = lnr.readLine();

                            if (sLTemp == null) {
                                return true;
                            }

                            sLinha += sLTemp;
                        }


                        // The loop needs a ";" anywhere in the text, but it is the last character
                        // that is dropped, so "x = a;b;" yields "a;b".
                        sArrValor = sLinha.substring(0, sLinha.length() - 1).split(" ");

                        //Ignoramos o nome do atributo e o igual..
                        sValor = "";
                        for (i = 2; i < sArrValor.length; i++) {
                            sValor += sArrValor[i] + " ";
                        }

                        bDecode = Criptografar(campo.getName());

                        AtualizaCampo(campo, sValor.trim(), bDecode);
                        break;
                    }
                }

                if (bAtualizou == false) { //Linha desconhecida: seguimos para a proxima...
                    continue;
                }

                if (lstCampos.isEmpty()) {
                    return true;
                }
            }
        } catch (Exception e) {
            System.err.println("Falha ao carregar campos da classe.\nDescrição: " + e);
            return false;
        }
    }

    /**
     * Returns false for an empty name, a missing file or a read failure. A successful load that
     * left fields unmatched also rewrites the file from the current field values.
     */
    public boolean Abrir(String sNomeArquivo) {

        if (sNomeArquivo.isEmpty()) {
            System.err.println("Informe o nome do arquivo!");
            return false;
        }

        File file = new File(sNomeArquivo);

        if (!file.exists()) {
            return false;
        }

        System.out.println("Abrindo: " + sNomeArquivo);

        try {
            InputStream is = new BufferedInputStream(new FileInputStream(sNomeArquivo));
            // The same single-byte charset is used by Salvar, so each byte maps to one char and
            // back unchanged.
            InputStreamReader isr = new InputStreamReader(is, "ISO-8859-1");
            LineNumberReader lnr = new LineNumberReader(isr);

            //Atualizamos os campos na classe...
            if (!CarregarCampos(lnr)) {
                is.close();
                isr.close();
                lnr.close();
                return false;
            }

            is.close();
            isr.close();
            lnr.close();
        } catch (Exception e) {
            System.err.println("Falha ao abrir arquivo.\nDescrição: " + e);
            return false;
        }

        if (lstCampos.size() > 0) {
            // Salvar writes every non-null, non-excluded field from memory, including the values
            // just loaded, so missing entries get their current defaults.
            Salvar(sNomeArquivo); //Ajustamos o arquivo, pois nem todos os campos estavam presentes...
        }

        return true;
    }

    /**
     * FileOutputStream truncates any existing file, which then gets one block per public field in
     * getFields order.
     */
    public boolean Salvar(String sNomeArquivo) {

        if (sNomeArquivo.isEmpty()) {
            System.err.println("Informe o nome do arquivo!");
            return false;
        }

        OutputStreamWriter out = null;
        try {
            OutputStream fout = new FileOutputStream(sNomeArquivo);
            OutputStream bout = new BufferedOutputStream(fout);
            out = new OutputStreamWriter(bout, "ISO-8859-1");
            String sBuffer = "";

            for (int i = 0; i < getTotalCampos(); i++) {
                sBuffer = getCampo(i);

                // Excluded and null fields come back as "" and are skipped.
                if (!sBuffer.isEmpty()) { //Somente campos com valor sao gravados.
                    out.write(sBuffer);
                    out.flush();
                }
            }
            out.close();

        } catch (Exception e) {
            System.err.println("Falha ao gravar arquivo.\nDescrição: " + e);
            return false;
        } finally {
            // Closing a writer that is already closed has no effect, so this is harmless after the
            // close in the try block.
            try { if (out != null) out.close(); } catch (Exception e) { } //Fecha tambem apos falha
        }


        return true;
    }
}
