/*
 * Runs on its own thread to import a CSV agenda into the PEG device held by SoftCellPro.itcell.
 * The agenda is then written to the device one entry at a time while a frmProgresso form shows
 * progress. Each entry that is recorded is mirrored into the GerenciarAgenda table when ga is set.
 * Failures are collected in peg.lstErros and printed at the end. Callers set the public ga and
 * util fields before starting the thread.
 */
package controllers;

import java.util.Observable;
import java.util.Observer;

import models.ApartamentoPEG;
import models.ITCell;
import models.PEG;

import views.SoftCellPro;
import views.agenda.pegplus.GerenciarAgenda;
import views.frmProgresso;

public class ImportarAgenda extends Observable implements Runnable {    
    public ITCell itcell;
    public PEG peg;
    public GerenciarAgenda ga = null;
    public Util util = null;
    private frmProgresso frmP = null;
    
    /**
     * run uses peg and frmP without checking them, so it expects a PEG device and an observer that
     * is a frmProgresso.
     */
    public ImportarAgenda(Observer obs){
        this.frmP = frmP;
        itcell = SoftCellPro.itcell;
        
        if(itcell.isPEG())
            peg = itcell.peg;
        if(obs instanceof frmProgresso)
            frmP = (frmProgresso) obs;
        if(obs != null)
            addObserver(obs);
    }

    @Override
    public void run() {
        // On a successful import the bar is reset to the number of entries read. On failure, a
        // duplicated-apartment message is shown only when util is set, and the form is hidden.
        if(peg.ImportarCSV(frmP)){
            frmP.setTotal(peg.lstAgenda.size());
            frmP.setValor(0);
            GravarAgenda();
        }else{
            if(peg.isAptoDuplicado() && util != null)
                util.getRetornoInformacao(ga, "Falha ao importar agenda. Há" +
                        " aptos duplicados.", "FALHA");
            
            frmP.setVisible(false);
        }
    }
    
    private void GravarAgenda(){
        frmP.setMsg1("Iniciando gravação da agenda");
        frmP.setMsg2("Limpando contatos anteriores");
        // The device agenda is cleared before recording. If that fails, an error is logged and
        // recording still goes ahead. The ga table is emptied only when the clear succeeds.
        if (!peg.LimparAgenda()){
            peg.lstErros.add("Falha ao limpar agenda antes de iniciar o" +
                    " cadastro.");
        }else if(ga != null)
            ga.ApagarTabelaAgenda();
            
        int linha = 1;
        long tempo_inicial = 0;
        long tempo = 0, tempo_total = 0;
        frmP.setTotal(peg.lstAgenda.size());
        ApartamentoPEG apto = null;
        for(ApartamentoPEG a : peg.lstAgenda){ 
            frmP.setMsg1("Gravando contatos: "+ linha +
                    " / " + peg.lstAgenda.size());
            
            if(linha==1) frmP.setMsg2("");
            else{
                // The estimate is the mean of the linha-1 per-entry projections so far, using
                // integer division. For example, with 200 entries and a first write of 150 ms, the
                // projection is 150*200/1000 = 30 s, and row 2 shows 30/1 = 30 s.
                tempo = tempo_total/(linha-1);
                frmP.setMsg2("Tempo estimado: "+ tempo +" s");
                frmP.setValor(linha);
            }
            
            tempo_inicial = System.currentTimeMillis();
            
            // A failed entry is flagged with erro and logged with its row, apartment and both full
            // numbers. Only entries that were recorded are added to the ga table.
            if(!peg.CadastrarAgenda(a)){
                a.erro = true;
                peg.lstErros.add("Falha ao cadastrar registro da linha: " 
                    + linha + " / " + a.Apartamento
                    +";"+ a.getNro1Completo() +";"+
                        a.getNro2Completo());
            }else if (ga!=null)
                ga.InserirTabela(a);                    
            
            // Projects the time for the whole list from this single entry's duration, in whole
            // seconds.
            tempo = System.currentTimeMillis() - tempo_inicial;
            tempo *= peg.lstAgenda.size();
            tempo /= 1000;
            tempo_total += tempo;
            
            linha++;
            apto = a;
            // Cancellation is checked only after an entry is finished, so the entry in progress
            // always completes.
            if(frmP.isCancelado())break;
        }
        
        // apto is null only when the list was empty, in which case linha is still 1.
        if (apto != null)
            System.out.println("Ultimo add: "+ apto.toString());
        else
            System.out.println("Ultimo add: "+ linha);
        
        for(String e : peg.lstErros){ System.out.println(e); }
        
        frmP.setVisible(false);
    }

}
