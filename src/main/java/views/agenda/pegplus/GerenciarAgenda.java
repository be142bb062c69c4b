/*
 * Shows one device's apartment contact list in a table, and lets the user add, edit, delete,
 * clear, import, export to CSV and search its entries. The list lives in itcell.peg.lstAgenda.
 * CarregarAgenda sorts that list and copies it into the table, keeping a hidden ApartamentoPEG
 * object as the last column of every row. Edits, deletes and exports read that object back from
 * the row. Each change is first sent through the matching itcell.peg call and is applied to the
 * table only if that call returns true. CarregarTotal runs after every change to refresh the count
 * label and decide which buttons are enabled.
 */
package views.agenda.pegplus;

import controllers.ExtensionFileFilter;
import controllers.ImportarAgenda;
import controllers.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import models.ApartamentoPEG;
import models.ITCell;

import views.SoftCellPro;
import views.frmProgresso;
import views.tabela.Coluna;
import views.tabela.JTableDB;

public class GerenciarAgenda extends javax.swing.JPanel {

    /**
     * Wrapper around jtAgenda that owns the column definitions and the row data; stays null until
     * InicializaTabela runs.
     */
    private JTableDB jtdAgenda = null;
    /**
     * Device handle copied from SoftCellPro in the constructor; almost every method dereferences
     * it, and most also dereference its peg field.
     */
    public ITCell itcell = null;
    private Util util;

    /**
     * initComponents must run first so jtAgenda exists, and itcell must be assigned before
     * InicializaTabela, which reads it to choose the column count.
     */
    public GerenciarAgenda() {
        initComponents();
        itcell = SoftCellPro.itcell;
        util = SoftCellPro.util;
        InicializaTabela();
    }

    /**
     * Defines the columns once per panel: apartment plus two numbers, or four numbers when the
     * device reports isPEG4. The "obj" column, width 0, holds the ApartamentoPEG itself and must
     * stay last, because getApartamentoSel, ExportarAgenda and the row arrays in InserirTabela and
     * EditarTabela all index it as the final column.
     */
    public void InicializaTabela() {
        jtdAgenda = new JTableDB(jtAgenda);
        jtdAgenda.inserirColuna(new Coluna("Apartamento", "apto", 100, String.class, Coluna.CENTER));
        jtdAgenda.inserirColuna(new Coluna("1º Número", "1nro", 200, String.class, Coluna.CENTER));
        jtdAgenda.inserirColuna(new Coluna("2º Número", "2nro", 200, String.class, Coluna.CENTER));
        // The null check lets the panel be built without a device; the table then gets the
        // two-number layout.
        if (itcell != null && itcell.isPEG4()) {
            jtdAgenda.inserirColuna(new Coluna("3º Número", "3nro", 200, String.class, Coluna.CENTER));
            jtdAgenda.inserirColuna(new Coluna("4º Número", "4nro", 200, String.class, Coluna.CENTER));
        }
        jtdAgenda.inserirColuna(new Coluna("obj", "obj", 0, ApartamentoPEG.class, Coluna.CENTER));
        jtdAgenda.Inicializar();
        jtAgenda.setRowHeight(30);
    }

    /**
     * Sorts lstAgenda in place so table rows follow apartment order. CarregarAgenda later relies
     * on table row i matching list index i.
     */
    private void OrdenarAgenda() {
        if (itcell.peg == null) {
            return;
        }

        Collections.sort(itcell.peg.lstAgenda, new Comparator<ApartamentoPEG>() {
            @Override
            public int compare(ApartamentoPEG o1, ApartamentoPEG o2) {
                // When both names are numeric they are compared as integers, so "2" sorts before
                // "10". If either name is not numeric, the plain String order is used, so "2"
                // compared with "A1" goes by character codes.
                if (Util.isNumeric(o1.Apartamento) && Util.isNumeric(o2.Apartamento)) {
                    int ap1 = Integer.parseInt(o1.Apartamento);
                    int ap2 = Integer.parseInt(o2.Apartamento);

                    if (ap1 > ap2) {
                        return 1;
                    } else if (ap1 < ap2) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    return o1.Apartamento.compareTo(o2.Apartamento);
                }
            }
        });
    }

    public void ApagarTabelaAgenda() {
        jtdAgenda.removerTodasLinhas();
    }

    /**
     * Rebuilds the table from the sorted list, then refreshes the count and buttons.
     */
    public void CarregarAgenda() {
        jtdAgenda.removerTodasLinhas();

        OrdenarAgenda();

        if (itcell.isPEG()) {
            // Returns before CarregarTotal because that method reads itcell.peg.TamanhoAgenda and
            // would fail on a null peg.
            if (itcell.peg == null) {
                jbtLimparAgenda.setEnabled(false);
                return;
            }

            for (ApartamentoPEG ap : itcell.peg.lstAgenda) {
                InserirTabela(ap);
            }
            // CarregarTotal below sets this button again from the row count.
            jbtLimparAgenda.setEnabled(!itcell.peg.lstAgenda.isEmpty());
        }

        CarregarTotal();
    }

    /**
     * The label shows rows over capacity, for example "3 / 50". Novo stays enabled only while rows
     * are fewer than TamanhoAgenda, so at "50 / 50" no more entries can be added. Exportar and
     * Limpar need at least one row.
     */
    private void CarregarTotal() {
        jlbTamanhoAgenda.setText(jtAgenda.getRowCount() + " / " + itcell.peg.TamanhoAgenda);
        jbtExportar.setEnabled(jtAgenda.getRowCount() > 0);
        jbtLimparAgenda.setEnabled(jtAgenda.getRowCount() > 0);
        jbtCadastrar.setEnabled(jtAgenda.getRowCount() < itcell.peg.TamanhoAgenda);
    }

    /**
     * The value order must match the columns created in InicializaTabela, with the object last.
     * Totals are refreshed on every insert, so loading n rows refreshes them n times.
     */
    public void InserirTabela(ApartamentoPEG ap) {
        if (itcell.isPEG4()) {
            jtdAgenda.inserirLinha(ap.Apartamento, ap.getNro1Completo(), ap.getNro2Completo(), ap.getNro3Completo(), ap.getNro4Completo(), ap);
        } else {
            jtdAgenda.inserirLinha(ap.Apartamento, ap.getNro1Completo(), ap.getNro2Completo(), ap);
        }
        CarregarTotal();
    }

    /**
     * Replaces the row's values, including the stored object, at the given index. It then adds
     * that row to the selection so it stays highlighted after the edit.
     */
    public void EditarTabela(int linha, ApartamentoPEG ap) {
        if (itcell.isPEG4()) {
            jtdAgenda.editarLinhaAt(linha, new Object[]{ap.Apartamento, ap.getNro1Completo(), ap.getNro2Completo(), ap.getNro3Completo(), ap.getNro4Completo(), ap});
        } else {
            jtdAgenda.editarLinhaAt(linha, new Object[]{ap.Apartamento, ap.getNro1Completo(), ap.getNro2Completo(), ap});
        }
        jtAgenda.addRowSelectionInterval(linha, linha);
        CarregarTotal();
    }

    /**
     * Writes the table's rows, in display order, as a UTF-8 CSV file with semicolon separators,
     * quoted fields and CRLF line ends. Returns false if the user cancels or any step throws; an
     * error dialog is shown only in the second case.
     */
    private boolean ExportarAgenda() {
        SoftCellPro.frmP.resetSolicitarNivel();

        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        fc.setDialogTitle("Exportar Agenda para CSV");
        String[] arrStrExt = {"csv", "CSV"};
        String strExt = "csv / CSV";
        FileFilter filter = new ExtensionFileFilter(strExt, arrStrExt);
        fc.setFileFilter(filter);
        fc.setCurrentDirectory(util.getPathFile());

        // Any result other than approve, such as cancel or close, ends the export without writing
        // anything.
        if (fc.showSaveDialog(fc) != JFileChooser.APPROVE_OPTION) {
            return false;
        }

        OutputStreamWriter out = null;
        try {
            String path = fc.getSelectedFile().getPath();
            // The extension check ignores case, so "lista" becomes "lista.csv" while "lista.Csv"
            // is kept as typed.
            if (!path.toUpperCase().endsWith(".CSV")) {
                path = path + ".csv";
            }

            OutputStream fout = new FileOutputStream(path);
            OutputStream bout = new BufferedOutputStream(fout);
            out = new OutputStreamWriter(bout, "UTF-8");

            String linha = "\"Apto.\";\"1º DDD\";\"1º Nro\";\"2º DDD\";\"2º Nro\"";
            // In exportacao mode only the apartment and Nro1 and Nro2 are written, with no DDD
            // columns, even on a four-number device, because this branch is tested before isPEG4.
            // Otherwise each number becomes a DDD column plus a number column.
            if (itcell.peg.isExportacao()) {
                linha = "\"Apto.\";\"1º Nro\";\"2º Nro\"";
            } else if (itcell.isPEG4()) {
                linha += ";\"3º DDD\";\"3º Nro\";\"4º DDD\";\"4º Nro\"";
            }
            
            out.write(linha + "\r\n");
            out.flush();

            // The stored ApartamentoPEG is read from the last column rather than the display
            // strings, so the raw DDD and Nro fields can be written separately.
            int col = jtdAgenda.getColumnCount() - 1;
            for (int i = 0; i < jtdAgenda.getRowCount(); i++) {
                ApartamentoPEG ap = (ApartamentoPEG) jtdAgenda.getLinha(i)[col];
                if (itcell.peg.isExportacao()) {
                    linha = "\"" + ap.Apartamento + "\"";
                    linha += ";\"" + ap.Nro1 + "\"";
                    linha += ";\"" + ap.Nro2 + "\"";
                } else {
                    linha = "\"" + ap.Apartamento + "\"";
                    linha += ";\"" + ap.DDD1 + "\";\"" + ap.Nro1 + "\"";
                    linha += ";\"" + ap.DDD2 + "\";\"" + ap.Nro2 + "\"";
                    if (itcell.isPEG4()) {
                        linha += ";\"" + ap.DDD3 + "\";\"" + ap.Nro3 + "\"";
                        linha += ";\"" + ap.DDD4 + "\";\"" + ap.Nro4 + "\"";
                    }
                }

                out.write(linha + "\r\n");
                out.flush();
            }

            // Closed from outermost writer to innermost stream; closing the writer first pushes
            // any buffered bytes to the file.
            out.close();
            bout.close();
            fout.close();

            util.getRetornoInformacao(this, "Agenda exportada com sucesso!", "SUCESSO");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            util.getInformacaoErro(this, "Falha ao exportar agenda!", "FALHA");
            return false;
        } finally {
            // A failed write still releases the file; closing again after success does nothing.
            try { if (out != null) out.close(); } catch (Exception e) { }
        }
    }

    /**
     * Editar and Excluir need both a selected row and a non-empty table. The second check covers a
     * selection index that remains after all rows are gone.
     */
    private void SelecionarItem() {
        if (jtAgenda.getSelectedRow() < 0) {
            jbtEditar.setEnabled(false);
            jbtExcluir.setEnabled(false);
        } else {
            jbtEditar.setEnabled(true);
            jbtExcluir.setEnabled(true);
        }

        if (jtdAgenda.getRowCount() == 0) {
            jbtEditar.setEnabled(false);
            jbtExcluir.setEnabled(false);
        }
    }

    /**
     * Returns the object stored in the selected row's last column, or null after disabling Editar
     * and Excluir when nothing is selected.
     */
    private ApartamentoPEG getApartamentoSel() {
        if (jtAgenda.getSelectedRow() < 0) {
            SelecionarItem();
            return null;
        }

        return (ApartamentoPEG) jtdAgenda.getLinha(jtAgenda.getSelectedRow())[jtAgenda.getColumnCount() - 1];
    }

    /**
     * Index of the match to select next when the same search text is entered again.
     */
    private int nroProximo = 0;
    /**
     * Text of the last successful search; an empty string makes the next call start again from the
     * first match.
     */
    private String pesquisarAnterior = "";

    /**
     * Steps through matches: repeating the same text moves to the next match, and new text starts
     * at match 0. Example: if "10" is found in rows 1 and 4, the first call selects row 1, a
     * repeat selects row 4, and a third repeat finds no third match, returns false and resets the
     * state, so the fourth call selects row 1 again.
     */
    public void Pesquisar(String texto) {
        if (pesquisarAnterior.equals(texto)) {
            nroProximo++;
        } else {
            nroProximo = 0;
        }
        if (!Pesquisar(texto, nroProximo)) {
            nroProximo = 0;
            pesquisarAnterior = "";
        } else {
            pesquisarAnterior = texto;
        }
    }

    /**
     * Finds the row with the given zero-based match number, counting each matching row once; the
     * break stops after the first matching column. The match is a case-insensitive substring test
     * over every column, including the stored object's text. Empty text matches every row. The
     * selection is cleared first, so a failed search leaves no row selected.
     */
    public boolean Pesquisar(String texto, int proximo) {
        int conta = 0;
        boolean encontrou = false;
        jtAgenda.clearSelection();
        for (int l = 0; l < jtdAgenda.getRowCount(); l++) {
            for (int c = 0; c < jtdAgenda.getColumnCount(); c++) {
                String temp = jtdAgenda.getLinha(l)[c].toString().toUpperCase();
                if (temp.contains(texto.toUpperCase())) {
                    if (proximo == conta) {
                        jtdAgenda.selecionarLinha(l);
                        encontrou = true;
                    }
                    conta++;
                    break;
                }
            }
            
            // Stops at the first hit so only one row is selected.
            if (encontrou) {
                return encontrou;
            }
        }
        return encontrou;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Editar, Excluir, Exportar and Limpar start disabled; SelecionarItem and CarregarTotal
        // enable them once rows or a selection exist.
        jbtCadastrar = new javax.swing.JButton();
        jbtEditar = new javax.swing.JButton();
        jbtExcluir = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jbtImportar = new javax.swing.JButton();
        jbtExportar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtAgenda = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        jtfPesquisar = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jlbTamanhoAgenda = new javax.swing.JLabel();
        jbtLimparAgenda = new javax.swing.JButton();

        jbtCadastrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/adicionar_48.png"))); // NOI18N
        jbtCadastrar.setText("Novo");
        jbtCadastrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtCadastrarActionPerformed(evt);
            }
        });

        jbtEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/edit_48.png"))); // NOI18N
        jbtEditar.setText("Editar");
        jbtEditar.setEnabled(false);
        jbtEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtEditarActionPerformed(evt);
            }
        });

        jbtExcluir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/delete_48.png"))); // NOI18N
        jbtExcluir.setText("Excluir");
        jbtExcluir.setEnabled(false);
        jbtExcluir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtExcluirActionPerformed(evt);
            }
        });

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);

        jbtImportar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_download_48x48.png"))); // NOI18N
        jbtImportar.setText("Importar");
        jbtImportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtImportarActionPerformed(evt);
            }
        });

        jbtExportar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/ic_upload_48x48.png"))); // NOI18N
        jbtExportar.setText("Exportar");
        jbtExportar.setEnabled(false);
        jbtExportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtExportarActionPerformed(evt);
            }
        });

        // Initial three-column model; InicializaTabela later wraps this table in JTableDB and
        // defines its columns.
        jtAgenda.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Apartamento", "1º Número", "2º Número"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Uses mouse release, so the button states are updated after the click has changed the
        // selection.
        jtAgenda.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jtAgendaMouseReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jtAgenda);

        jLabel1.setText("Pesquisar");

        // Runs a search on every key release. A key that leaves the text unchanged counts as a
        // repeat and moves to the next match.
        jtfPesquisar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtfPesquisarKeyReleased(evt);
            }
        });

        jLabel2.setText("Quantidade de contatos:");

        // Placeholder until CarregarTotal writes the real count and capacity.
        jlbTamanhoAgenda.setText("0 / 0");

        jbtLimparAgenda.setIcon(new javax.swing.ImageIcon(getClass().getResource("/views/imgs/trash_48.png"))); // NOI18N
        jbtLimparAgenda.setText("Limpar");
        jbtLimparAgenda.setToolTipText("");
        jbtLimparAgenda.setEnabled(false);
        jbtLimparAgenda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtLimparAgendaActionPerformed(evt);
            }
        });

        // GroupLayout arrangement: the button row across the top, the search field, the table, and
        // the count line at the bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addComponent(jtfPesquisar)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jlbTamanhoAgenda, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtCadastrar, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtEditar, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtExcluir, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                        .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtImportar, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtExportar, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtLimparAgenda, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jbtImportar)
                        .addComponent(jbtExportar)
                        .addComponent(jbtLimparAgenda))
                    .addComponent(jSeparator1)
                    .addComponent(jbtCadastrar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtEditar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtExcluir, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(23, 23, 23)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jtfPesquisar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 390, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jlbTamanhoAgenda))
                .addContainerGap(18, Short.MAX_VALUE))
        );
    }// </editor-fold>                        

    /**
     * Opens the four-number or two-number entry form with no existing entry. The form's salvou and
     * agenda fields are read right after setVisible returns, so they hold the user's choice only
     * if the form blocks until it is closed.
     */
    private void jbtCadastrarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        boolean salvou = false;
        ApartamentoPEG agenda = null;

        if (itcell.isPEG4()) {
            frmCadastrarAgenda4 frm4 = new frmCadastrarAgenda4(SoftCellPro.frmP, null);
            frm4.setVisible(true);
            salvou = frm4.salvou;
            agenda = frm4.agenda;
        } else {
            frmCadastrarAgenda frm = new frmCadastrarAgenda(SoftCellPro.frmP, null);
            frm.setVisible(true);
            salvou = frm.salvou;
            agenda = frm.agenda;
        }

        if (salvou) {
            // The entry is added to lstAgenda only after the device accepts it. CarregarAgenda
            // then re-sorts and redraws the table, so the new row lands in apartment order.
            if (itcell.peg.CadastrarAgenda(agenda)) {
                itcell.peg.lstAgenda.add(agenda);
                CarregarAgenda();
                // Search state is reset before the lookup so the first matching row is selected.
                // It is reset again afterwards so the user's next search is not treated as a
                // repeat of this apartment.
                pesquisarAnterior = "";
                nroProximo = 0;
                Pesquisar(agenda.Apartamento);
                pesquisarAnterior = "";
                nroProximo = 0;
            } else {
                util.getInformacaoErro(this, "Falha ao cadastrar contato na agenda!", "FALHA");
            }
        }
    }                                            

    /**
     * Keeps the Editar and Excluir states in step with the selection after each click on the
     * table.
     */
    private void jtAgendaMouseReleased(java.awt.event.MouseEvent evt) {                                       
        SelecionarItem();
    }                                      

    /**
     * Opens the form that matches the device type, prefilled with the selected entry. If the
     * device accepts the change, the same table row is rewritten with the entry returned by the
     * form.
     */
    private void jbtEditarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        ApartamentoPEG ap = getApartamentoSel();
        if (ap == null) {
            return;
        }

        if (itcell.isPEG4()) {
            frmCadastrarAgenda4 frm = new frmCadastrarAgenda4(SoftCellPro.frmP, ap);
            frm.setVisible(true);
            if (frm.salvou) {
                if (itcell.peg.EditarAgenda(frm.agenda)) {
                    // The selected row is read after the form closes; it still points to the
                    // edited entry because nothing in this method changes the selection.
                    EditarTabela(jtAgenda.getSelectedRow(), frm.agenda);
                } else {
                    util.getInformacaoErro(this, "Falha ao editar contato na agenda!", "FALHA");
                }
            }
        } else {
            frmCadastrarAgenda frm = new frmCadastrarAgenda(SoftCellPro.frmP, ap);
            frm.setVisible(true);
            if (frm.salvou) {
                if (itcell.peg.EditarAgenda(frm.agenda)) {
                    EditarTabela(jtAgenda.getSelectedRow(), frm.agenda);
                } else {
                    util.getInformacaoErro(this, "Falha ao editar contato na agenda!", "FALHA");
                }
            }
        }
    }                                         

    /**
     * Asks for confirmation, listing the entry's apartment and two or four numbers. Any answer
     * other than Yes cancels the deletion.
     */
    private void jbtExcluirActionPerformed(java.awt.event.ActionEvent evt) {                                           
        ApartamentoPEG ap = getApartamentoSel();
        if (ap == null) {
            return;
        }

        if (itcell.isPEG4()) {
            if (util.getRetornoConfirmacao(this, "Tem certeza que deseja excluir o registro abaixo?\nApartamento: " + ap.Apartamento + "\n"
                    + "1º Nro.: " + ap.getNro1Completo() + "\n"
                    + "2º Nro.: " + ap.getNro2Completo() + "\n"
                    + "3º Nro.: " + ap.getNro3Completo() + "\n"
                    + "4º Nro.: " + ap.getNro4Completo(), "ATENÇÃO") != JOptionPane.YES_OPTION) {
                return;
            }
        } else if (util.getRetornoConfirmacao(this, "Tem certeza que deseja excluir o registro abaixo?\nApartamento: " + ap.Apartamento + "\n"
                + "1º Nro.: " + ap.getNro1Completo() + "\n"
                + "2º Nro.: " + ap.getNro2Completo(), "ATENÇÃO") != JOptionPane.YES_OPTION) {
            return;
        }

        // The entry is removed from the list by object, since a search or a sort can put the
        // table rows out of list order. The list is updated before the table row is removed.
        if (itcell.peg.ExcluirAgenda(ap)) {
            itcell.peg.lstAgenda.remove(ap);
            jtdAgenda.removeRow(jtAgenda.getSelectedRow());
            // Refreshes the buttons for the new selection and updates the count, which re-enables
            // Novo once the list drops below capacity.
            SelecionarItem();
            CarregarTotal();
        } else {
            util.getInformacaoErro(this, "Falha ao excluir contato na agenda!", "FALHA");
        }
    }                                          

    /**
     * After confirmation, asks the device to clear every entry, and empties the list and the table
     * only if that call succeeds.
     */
    private void jbtLimparAgendaActionPerformed(java.awt.event.ActionEvent evt) {                                                
        if (util.getRetornoConfirmacao(this, "Tem certeza que deseja excluir todos os contatos da agenda?", "ATENÇÃO") != JOptionPane.YES_OPTION) {
            return;
        }

        if (itcell.peg.LimparAgenda()) {
            util.getRetornoInformacao(this, "Agenda excluída com sucesso!", "ATENÇÃO");
            itcell.peg.lstAgenda.clear();
            jtdAgenda.removerTodasLinhas();
            jbtLimparAgenda.setEnabled(false);
            CarregarTotal();
        } else {
            util.getInformacaoErro(this, "Falha ao excluir todos os contatos da agenda!", "FALHA");
        }
    }                                               

    /**
     * Runs ImportarAgenda on a separate thread, giving it this panel, util and the device's peg,
     * with a progress form whose total is 100. The thread starts before the form is shown, so the
     * import runs while the form is visible.
     */
    private void jbtImportarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        frmProgresso frmP = new frmProgresso();
        frmP.setMsg1("Iniciando importação");
        frmP.setMsg2("");
        frmP.setTotal(100);
        ImportarAgenda ia = new ImportarAgenda(frmP);
        ia.ga = this;
        ia.util = util;
        ia.peg = itcell.peg;
        try {
            Thread t = new Thread(ia);
            t.setPriority(Thread.NORM_PRIORITY);
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        frmP.setVisible(true);
    }                                           

    /**
     * The button is disabled while the dialog and the write run, then re-enabled whatever the
     * result.
     */
    private void jbtExportarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        jbtExportar.setEnabled(false);
        ExportarAgenda();
        jbtExportar.setEnabled(true);
    }                                           

    /**
     * Passes the current text to the stepping search, which keeps the state between keystrokes.
     */
    private void jtfPesquisarKeyReleased(java.awt.event.KeyEvent evt) {                                         
        Pesquisar(jtfPesquisar.getText().toString());
    }                                        


    // Variables declaration
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton jbtCadastrar;
    private javax.swing.JButton jbtEditar;
    private javax.swing.JButton jbtExcluir;
    private javax.swing.JButton jbtExportar;
    private javax.swing.JButton jbtImportar;
    private javax.swing.JButton jbtLimparAgenda;
    /**
     * Shows rows over capacity, as written by CarregarTotal.
     */
    private javax.swing.JLabel jlbTamanhoAgenda;
    /**
     * Swing table that jtdAgenda wraps; its last column holds the ApartamentoPEG of each row.
     */
    private javax.swing.JTable jtAgenda;
    private javax.swing.JTextField jtfPesquisar;
    // End of variables declaration                   
}
