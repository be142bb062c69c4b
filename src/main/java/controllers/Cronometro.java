/*
 * Measures elapsed wall-clock time between Iniciar and Parar and prints it in milliseconds to
 * standard output, optionally prefixed by a message.
 */
package controllers;

public class Cronometro {
    private long tempo_inicial = 0;
    private long tempo_final = 0;
    
    public void Iniciar(){
        tempo_inicial = System.currentTimeMillis();
    }
    public void Parar(){
        // Iniciar must run first, because while tempo_inicial is still 0 Parar returns without
        // recording or printing anything.
        if (tempo_inicial==0) return;
        tempo_final = System.currentTimeMillis();        
        System.out.println(DiferencaMS() + " ms");
    }
    public void Parar(String msg){
        if (tempo_inicial==0) return;
        tempo_final = System.currentTimeMillis();
        System.out.println( msg + ": " + DiferencaMS() + " ms");
    }    
    /**
     * For example, starting at 1000 and stopping at 1250 gives 250; called before any Parar, the
     * result is 0 minus the start time, which is negative.
     */
    public long DiferencaMS() { return tempo_final - tempo_inicial; }
}
