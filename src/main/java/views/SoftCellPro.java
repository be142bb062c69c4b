/*
 * Starts the desktop application by filling the static fields with one shared instance each of
 * Util, RS232, ITCell and Config, trying to switch Swing to the Nimbus look-and-feel, and then
 * showing the main window. Other classes read these public static fields directly (frmConexao
 * takes SoftCellPro.util, serial and itcell from here), so InicializarObjs must run before any
 * window that uses them is built, which is why main calls it first. isExportacao lets callers ask
 * the shared ITCell a question without checking for nulls themselves.
 */
package views;

import controllers.Config;
import controllers.RS232;
import controllers.Util;

import models.ITCell;

public class SoftCellPro {
    //-----------------------------------------------------------------------------
    //Criando Objeto da Porta Serial.
    public static RS232 serial = null;
    //-----------------------------------------------------------------------------
    //Criando Objeto para Funcoes adicionais.
    public static Util util = null;
    //-----------------------------------------------------------------------------
    //Criando Objeto do ITCell.
    public static ITCell itcell = null;
    //-----------------------------------------------------------------------------
    //Criando Objeto da Configuracao.
    public static Config config = null;
    //-----------------------------------------------------------------------------
    //Criando Objetos de Janelas.
    public static frmPrincipal frmP;


    //######################################################################################################################
    public static void InicializarObjs(){
        //----------------------------------------------------
        //Inicializando Objeto Util.
        util = new Util();
        //----------------------------------------------------
        //Inicializando Objeto da Porta Serial.
        serial = new RS232();
        //----------------------------------------------------
        //Inicializando Objeto do ITCell.
        itcell = new ITCell();
        //----------------------------------------------------
        //Inicializando Objeto da Configuracao.
        config = new Config();
    }


    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    public static void main(String args[]) {
        //-------------------------------------------------------------------------
        //Rodar inicializacao do Sistema.
        InicializarObjs();
        //-------------------------------------------------------------------------
        //Iniciando TEMA do Sistema.
        try {
            // Scans the installed look-and-feels for one named Nimbus; if none matches, the loop
            // ends without changing anything and Swing keeps its default look.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            // A failure to set the theme is only printed, and startup goes on with whatever look
            // is active.
            ex.printStackTrace();
        }
        //-------------------------------------------------------------------------
        //Iniciando Interface Principal.
        frmP = new frmPrincipal();
        // The main window is built after the shared objects and the look-and-feel are set, so its
        // components are created with Nimbus and can already use the static fields.
        frmP.setVisible(true);
    }
    //----------------------------------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    public static boolean isExportacao() {
        // Returns false instead of throwing when called before InicializarObjs has run or while
        // itcell.peg is still null; only when both exist is the answer taken from peg.
        if (itcell == null) return false;
        if (itcell.peg == null) return false;
        return itcell.peg.isExportacao();
    }
}
