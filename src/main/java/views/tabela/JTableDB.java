/*
 * Keeps a table model whose columns come from a list of Coluna objects and ties it to one JTable.
 * Callers add columns with inserirColuna and then call Inicializar, which puts this model behind a
 * TableSorter on the table and builds headers, renderers and widths from the list. The other
 * methods add, read, edit and remove rows of this model. Column classes and editability are read
 * back from the same list by index.
 */
package views.tabela;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class JTableDB extends DefaultTableModel {
    private JTable tabela = null;
    private TableSorter tsorter;
    /**
     * Position i in this list is model column i and, since reordering is turned off, table column
     * i.
     */
    public List<Coluna> lstColuna = new ArrayList<Coluna>();
    
    public JTableDB(JTable a_tabela){        
        tabela = a_tabela;           
    }
    
    /**
     * Every column must be inserted before this call, because headers, renderers and widths are
     * built from lstColuna here.
     */
    public void Inicializar(){          
        
        tsorter = new TableSorter(JTableDB.this); 
        tabela.setModel(tsorter);                             
        tsorter.setTableHeader(tabela.getTableHeader());
                
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);                                   
	tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Keeping columns in place lets AlinharColunas address them by their lstColuna index.
        tabela.getTableHeader().setReorderingAllowed(false);
        // select linha inteira
        tabela.setRowSelectionAllowed(true);						                        

        // Drops any rows and sets the header titles, which creates the table columns that the next
        // two calls configure.
        setDataVector(new Object[][]{},getColunas());                                
        AlinharColunas();
        updateWidthCols();
    }
    
    public Object[] getColunas(){                
        Object[] cols = new Object[lstColuna.size()];
        for(int i=0; i<lstColuna.size(); i++){            
            cols[i] = getColuna(i).Titulo;            
        }        
        return cols;
    }
    
    public void AlinharColunas(){
        DefaultTableCellRenderer rt=null;
        
        for(int i = 0; i< lstColuna.size(); i++){
            rt = new DefaultTableCellRenderer();
            tabela.getColumnModel().getColumn(i).setCellRenderer(rt);
            rt.setHorizontalAlignment(getColuna(i).Alinhamento);
        }                                             
    }
    
    /**
     * Finds each column by its title. With Width 80, a column gets minimum and preferred width 80
     * and maximum 800.
     */
    public void updateWidthCols(){
        int w = 0;
        for(int i=0; i<lstColuna.size(); i++){
            w = getColuna(i).Width;
            tabela.getColumn(getColuna(i).Titulo).setMaxWidth(w*10);
            tabela.getColumn(getColuna(i).Titulo).setMinWidth(w);
            tabela.getColumn(getColuna(i).Titulo).setPreferredWidth(w);
        }
    }
    
    public Coluna getColuna(int columnIndex){
        return lstColuna.get(columnIndex);
    }
    public void inserirColuna(Coluna c){
        lstColuna.add(c);
    }
    public void inserirLinha(Object... data){
        Object[] obj = new Object[data.length];

        for(int i=0; i<data.length; i++)
            obj[i] = data[i];
        
        this.addRow(obj);
    }
    
    /**
     * Returns null when l is outside the model's rows.
     */
    public Object[] getLinha(int l){
        int qtdColunas = getColumnCount();
        Object[] linha = new Object[qtdColunas];
        try{
            for(int i=0; i<qtdColunas; i++)
                linha[i] = getValueAt(l, i);
            return linha;
        }catch(java.lang.ArrayIndexOutOfBoundsException ex){
            return null;
        }
    }
    
    public void selecionarLinha(int linha){
	tabela.setRowSelectionInterval(linha,linha);
        tabela.scrollRectToVisible(new Rectangle(tabela.getCellRect(linha, 0, true)));
    }
    
    /**
     * The count is taken first because each removal shifts the remaining rows up. With 3 rows, row
     * 0 is removed three times.
     */
    public void removerTodasLinhas(){        
        int qtdLinhas = getRowCount();        
        for(int i=0; i<qtdLinhas; i++){
            this.removeRow(0);
        }
    }
    
    // Retorna uma coluna
    public Object[] colunaAt(int c)
    {
        // Returns null for an out-of-range c, but with zero rows nothing is read, so any c gives
        // an empty array.
        int qtdLinhas = getRowCount(); 
        Object[] coluna = new Object[qtdLinhas];
        
        try{
            for(int i = 0; i < qtdLinhas; i++){
                coluna[i] = getValueAt(i, c);               
            }     	
            return coluna;
        }catch(ArrayIndexOutOfBoundsException ex){
            return null;
        }
    }
    
    /**
     * Rejects data of the wrong length before changing anything, so a row is never partly
     * overwritten.
     */
    public boolean editarLinhaAt(int linha, Object[] data){        
         if(data.length != getColumnCount())
            return false;

         for(int i=0; i<data.length; i++)
            this.setValueAt(data[i], linha, i);
        
        this.fireTableRowsUpdated(linha, linha);
        
        return true;
    }
    
    public Class getColumnClass(int columnIndex) {
        return getColuna(columnIndex).TipoDados;
    }        
    
    /**
     * Any exception, such as an index past the end of lstColuna, makes the cell read-only.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        try{
            return getColuna(columnIndex).Editar;
        }catch(Exception e){
            return false;
        }
    }
            
}
