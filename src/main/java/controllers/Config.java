/*
 * Holds the program's settings as public fields with defaults (production flag, operator code,
 * first apartment and four pairs of area code and number). The settings are read from and written
 * to softcell.ini through the Abrir and Salvar methods inherited from IniFactory, which receive
 * that file name.
 */
package controllers;

import controllers.db.IniFactory;

public class Config extends IniFactory {
    private static final String ArquivoINI = "softcell.ini";
    public boolean habilitarProd = false;
    public String Operadora = "15";
    public String Apartamento1 = "101";
    public String DDD1 = "43";
    public String Nro1 = "";
    public String DDD2 = "";
    public String Nro2 = "";
    public String DDD3 = "";
    public String Nro3 = "";
    public String DDD4 = "";
    public String Nro4 = "";
    
    public Config(){
        // The exclusion list names the constant holding the file name, and "Senha" is not a field
        // of this class.
        arrExcluidos = new String[]{"ArquivoINI"};
        arrCriptografar = new String[]{"Senha"};
        // When Abrir reports failure, Salvar is called at once with the current field values.
        if(!Abrir()) Salvar();
    }

     public boolean Abrir(){ return Abrir(ArquivoINI); }
     public boolean Salvar(){ return Salvar(ArquivoINI); }
}
