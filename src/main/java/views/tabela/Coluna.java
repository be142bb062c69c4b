/*
 * Holds the settings for one table column: header title, field name, width, value class, alignment
 * and editability, which JTableDB reads when building its columns.
 */
package views.tabela;

import javax.swing.table.DefaultTableModel;

public class Coluna extends DefaultTableModel {
    /**
     * These equal the SwingConstants values, so Alinhamento can go straight to a renderer's
     * setHorizontalAlignment.
     */
    public static final int CENTER = 0;
    public static final int LEFT = 2;
    public static final int RIGHT = 4;
    
    /**
     * Used as header text and as the key for JTable.getColumn lookups.
     */
    public String Titulo;
    public String Campo;
    public int Width = 0;
    public Class TipoDados = null;
    public int Alinhamento = LEFT;
    public boolean Editar = false;
    
    public Coluna(){}
    /**
     * Leaves Editar false, so the column is read-only.
     */
    public Coluna(String Titulo, String Campo, int Width, Class TipoDados, int Alinhamento){
        this.Titulo = Titulo;
        this.Campo = Campo;
        this.Width = Width;
        this.TipoDados = TipoDados;
        this.Alinhamento = Alinhamento;
    }
    
    public Coluna(String Titulo, String Campo, int Width, Class TipoDados, int Alinhamento, boolean Editar){
        this.Titulo = Titulo;
        this.Campo = Campo;
        this.Width = Width;
        this.TipoDados = TipoDados;
        this.Alinhamento = Alinhamento;
        this.Editar = Editar;
    }
}
