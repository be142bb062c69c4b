/*
 * Polls the PEG device's antenna signal level on a background loop and shows it in Swing widgets.
 * The loop ticks every 200 ms but sends a request at most once every 30 seconds. Each result
 * updates the panel border title, the dBm label and the percentage bar. The caller assigns the
 * three public widget fields, starts the thread, and ends it with setParar.
 */
package controllers;

import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import views.SoftCellPro;

public class NivelSinal  extends Observable implements Runnable{

    public JPanel jpNivelSinal = null;
    public JProgressBar jpbNivelAntena = null;
    public JLabel jlbNivel = null;
    
    /**
     * Starting at 0 makes the first check pass immediately, so the first reading is taken at once.
     */
    private long ultimoNivel = 0;        // Tempo da ultima requisicao de sinal
    private final int tempoLoop = 200;   // Tempo de Loop em milisegundos
    private volatile boolean parar = false;
    
    @Override
    public void run() {
        while(!parar){
            if(jlbNivel == null && jpbNivelAntena == null){
                delay_ms(tempoLoop);
                continue;
            }
            
            if(isPodeSolicitarNivel()){
                // A false result from SolicitarNivel switches the border title to a warning asking
                // whether the antenna is missing. The label and bar are updated either way.
                if(SoftCellPro.itcell.peg.SolicitarNivel())
                    jpNivelSinal.setBorder(
                            BorderFactory.createTitledBorder("Nível de sinal (dBm):"));
                else
                    jpNivelSinal.setBorder(BorderFactory.createTitledBorder(
                            "Nível de sinal (dBm): ATENÇÃO, ESTÁ SEM ANTENA?"));

                jlbNivel.setText(String.valueOf(SoftCellPro.itcell.peg.antena_dBm));
                jpbNivelAntena.setValue(
                        SoftCellPro.itcell.peg.getAntenaPorcentagem());

                // The timestamp is taken after the widgets are updated, so the 30 seconds count
                // from the end of each request.
                resetSolicitarNivel();
            }

            delay_ms(tempoLoop);
        }
    }
    
    public void resetSolicitarNivel(){ ultimoNivel = System.currentTimeMillis(); }
    /**
     * Permite nova solicitacao de nivel a cada 30 segundos.
     *
     * @return true se ja passaram 30 segundos desde a ultima solicitacao
     */
    private boolean isPodeSolicitarNivel(){
        if(System.currentTimeMillis() - ultimoNivel >= 30000) return true;
        return false;
    }
    
    public void delay_ms(long tempo) {
        // An interruption is swallowed, so the loop keeps running until parar is set.
        try { Thread.sleep(tempo); } catch (Exception e) { }
    }
    
    public void setParar(){ 
        // The flag is read at the top of each pass, so the loop ends after the current sleep or
        // request finishes.
        parar = true;
    }
}
