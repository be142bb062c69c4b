/*
 * Model placed between a JTable and its DefaultTableModel that sorts the rows by the column whose
 * header is clicked; a second click on the same header reverses the order. The rows are reordered
 * in the wrapped model itself, so table row i stays model row i for the callers that read rows by
 * the table's selected index. Numbers compare by value, other cells by their text.
 */
package views.tabela;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import controllers.Util;

public class TableSorter extends AbstractTableModel implements TableModelListener {
    private DefaultTableModel modelo;
    private int colunaOrdenada = -1;
    private boolean crescente = true;

    public TableSorter(DefaultTableModel modelo) {
        this.modelo = modelo;
        modelo.addTableModelListener(this);
    }

    public void setTableHeader(final JTableHeader header) {
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                int coluna = header.columnAtPoint(evt.getPoint());
                if (coluna >= 0) Ordenar(header.getColumnModel().getColumn(coluna).getModelIndex());
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void Ordenar(final int coluna) {
        crescente = (coluna == colunaOrdenada) ? !crescente : true;
        colunaOrdenada = coluna;
        Vector<Vector<Object>> linhas = (Vector<Vector<Object>>) (Vector<?>) modelo.getDataVector();
        Collections.sort(linhas, (l1, l2) -> {
            String v1 = String.valueOf(l1.get(coluna));
            String v2 = String.valueOf(l2.get(coluna));
            int r = (Util.isInteiro(v1) && Util.isInteiro(v2))
                    ? Long.compare(Long.parseLong(v1), Long.parseLong(v2)) : v1.compareTo(v2);
            return crescente ? r : -r;
        });
        modelo.fireTableDataChanged();
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }

    public int getRowCount() { return modelo.getRowCount(); }

    public int getColumnCount() { return modelo.getColumnCount(); }

    public String getColumnName(int coluna) { return modelo.getColumnName(coluna); }

    public Class<?> getColumnClass(int coluna) { return modelo.getColumnClass(coluna); }

    public boolean isCellEditable(int linha, int coluna) { return modelo.isCellEditable(linha, coluna); }

    public Object getValueAt(int linha, int coluna) { return modelo.getValueAt(linha, coluna); }

    public void setValueAt(Object valor, int linha, int coluna) { modelo.setValueAt(valor, linha, coluna); }
}
