/*
 * Wraps a serial port through the gnu.io library. AbrirPorta opens the port named in porta at 8
 * data bits, 1 stop bit, no parity and no flow control, then registers this object as the event
 * listener. Each data-available event appends one chunk of received bytes to lstBuffer. Callers
 * send with Envia, wait with AguardarCarregamentoTotalBuffer until the data settles, and read
 * everything received as a String or a stream. AbrirPorta and Fechar are synchronized against each
 * other, and sErro holds the last error message.
 */
package controllers;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTextArea;

public class RS232 implements Runnable, SerialPortEventListener {

    public int baudrate = 57600;
    private SerialPort serial = null;
    private OutputStream saida = null;
    private InputStream entrada = null;
    private String porta = "";
    private String sErro;
    private boolean bPortaAberta = false;
    
    /**
     * Chunks are appended from the serial event thread in arrival order. Nothing in this class
     * removes them, so each read returns every chunk still held. The list is synchronized, and
     * readers hold its lock while they walk it.
     */
    public List<byte[]> lstBuffer;
    
    // Paineis e Campos da interface grafica
    public JTextArea jtaLog = null;
    
    public RS232(){
        lstBuffer = Collections.synchronizedList(new ArrayList<byte []>()); 
    }

    
    
    /**
     * Returns once the chunk count stops changing between checks. For example, with delays of 500
     * and 100, if 3 chunks arrive during the first 500 ms it keeps waiting in 100 ms steps until a
     * step adds nothing. If nothing arrives in the first wait, it returns at once.
     */
    public void AguardarCarregamentoTotalBuffer(int delayInicial, int delayEntre){
        int ant = lstBuffer.size();
        // Aguarda um tempo inicial
        delay_ms(delayInicial);
        // Enquanto for diferente vai aguardando o proximo delay
        while(ant != lstBuffer.size()){
            ant = lstBuffer.size();
            delay_ms(delayEntre);
        }
    }
    
    /**
     * Joins the chunks in order into one array. On an exception it prints the stack trace and
     * returns null.
     */
    public ByteArrayInputStream getBufferInputStream() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            synchronized (lstBuffer) {
                for(byte[] b : lstBuffer)
                    baos.write(b);
            }
            return new ByteArrayInputStream(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Each chunk is decoded on its own with the platform default charset and appended in order.
     */
    public String getBuffer() {
        String out = "";
        synchronized (lstBuffer) {
            for(byte[] b : lstBuffer)
                out += new String(b);
        }
        return out;
    }
    
    public String getErro() { return sErro; }
    
    public String getPorta() { return porta; }

    public void setPorta(String porta){ this.porta = porta; }
    
    public boolean PortaAberta(){ return bPortaAberta; }

    /**
     * Closes the input stream, then the output stream, then turns off data notifications and
     * closes the port. If a close throws, the remaining steps are skipped, sErro holds the message
     * and bPortaAberta keeps its previous value.
     */
    public synchronized void Fechar(){
        try {                  
            if(entrada !=null){
                entrada.close();
                entrada = null;
            }
            if(saida !=null){
               saida.close();
               saida = null;
            }
            
            if(serial !=null){
            	serial.notifyOnDataAvailable(false);
            	serial.close();
                serial = null;
            }
            sErro = "";
            bPortaAberta = false;            
        } catch (IOException e) {
            sErro = e.getMessage();
            System.err.println("RS232.Fechar: " + sErro);
        }
    }
      
   /**
    * Copies the names from ListarPortas into an array, so the first element is the blank entry.
    */
   public String[] ListarPortasStr(){
       List portas = ListarPortas();
       String[] strPortas = new String[portas.size()];
       for(int i=0; i < portas.size(); i++)
           strPortas[i] = (String) portas.get(i);

       return strPortas;
   }

    // Lista as portas seriais USB e RS232
   public List ListarPortas(){
       // The list always starts with an empty string, which gives a blank first choice.
       List<String> lstPorta = new ArrayList<>();
        lstPorta.add("");

        Enumeration listaDePortas = CommPortIdentifier.getPortIdentifiers();
        int i =0;

        while (listaDePortas.hasMoreElements()) {
            CommPortIdentifier ips = (CommPortIdentifier) listaDePortas.nextElement();
            if (ips.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                // Linear search by name, so a serial port reported more than once is listed only
                // once. Ports of other types are skipped.
                for(i=0;i<lstPorta.size() && !lstPorta.get(i).equals(ips.getName()); i++){}
                if(i==lstPorta.size())
                    lstPorta.add(ips.getName());
            }
        }

        if(lstPorta.isEmpty())
            lstPorta.add("Biblioteca de comunicacao serial nao encontrada.");

        return lstPorta;
   }
      
   /**
    * Only DATA_AVAILABLE is handled. It reads as many bytes as available() reports into an array
    * of exactly that size and stores it as one chunk. After Fechar, entrada is null, so late
    * events are ignored.
    */
   public void serialEvent(SerialPortEvent ev) {
    switch (ev.getEventType()) {
      case SerialPortEvent.DATA_AVAILABLE:
        if (entrada == null) {
          return;
        }
        try {   
            byte[] readBuffer =new byte[entrada.available()];
            entrada.read(readBuffer);
            
            lstBuffer.add(readBuffer);
        } catch (IOException e) {
            System.err.println("RS232.serialEvent: " + e.getMessage());
        }               
    }
    }
    
    private void PrintArray(String sStr, byte[] data){
    }
    
    private void printErro(){
        System.err.println(sErro);
    }

    public boolean AbrirPorta(){
        // The library takes this open timeout in milliseconds.
        return AbrirPorta(10);
    }
    
    public synchronized boolean AbrirPorta(int timeout){
        // Reopening while already open closes the port first.
        if(bPortaAberta) Fechar();
        bPortaAberta = false;
        CommPortIdentifier portIdentifier = null;
      try {            
        sErro = "";
        // An empty port name fails with sErro left empty.
        if(porta.isEmpty()) return false;
        
        String sPort = porta;
        try {
            portIdentifier = CommPortIdentifier.getPortIdentifier(sPort);
        } catch (NoSuchPortException ex) {
            sErro = ex.getMessage();
            return false;
        }
        if (portIdentifier.isCurrentlyOwned()) {
          sErro = "Porta em uso";
          printErro();
          return false;
        }
        serial = null;
        
        try {
            // The port is opened with this class's name as its owner.
            serial = (SerialPort) portIdentifier.open(this.getClass().getName(), timeout);
        } catch (PortInUseException ex) {
            sErro = ex.getMessage();
            printErro();
            return false;
        }
        // The test fails only when open returned null.
        if (serial instanceof SerialPort) {
            serial.setSerialPortParams(baudrate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
        serial.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
            // Input and output buffers are both set to 256 bytes. The listener is registered
            // before notifications are switched on.
            serial.setInputBufferSize(256);
            serial.setOutputBufferSize(256);
            saida = serial.getOutputStream();
            entrada = serial.getInputStream();
            serial.addEventListener(this);
        serial.notifyOnDataAvailable(true);
        
        bPortaAberta = true;
        System.out.println("Abriu porta: " + sPort);
        return true;
        }else{
            sErro = "Objeto serial não instanciado";
            printErro();
            return false;
        }
       } catch (Exception e) {
          // A port already opened is closed again, so a later open does not find it in use.
          Fechar();
          sErro = e.getMessage();
          printErro();
          return false;
       }
    }
   
    public void delay_ms(int tempo) {
        try { Thread.sleep(tempo); } catch (Exception e) { }
    }

   public void delay_s(int tempo) {
        // Converts seconds to milliseconds, so 3 gives a 3000 ms sleep.
        try { Thread.sleep(tempo * 1000); } catch (Exception e) { }
    }
   
   public boolean Envia(String valor){
       // The string is encoded with the platform default charset.
       return Envia(valor.getBytes());
   }

   /**
    * Returns false without touching sErro when the port has not been opened. Otherwise it writes
    * the whole array, flushes and pauses 1 ms.
    */
   public boolean Envia(byte[] valor){
       if(saida ==null) {
        System.err.println("RS232.Envia 1: Porta não instanciada");
         return false;
       }
         
        sErro = "";
    try { 
        PrintArray("=> ", valor);
        saida.write(valor, 0, valor.length);
        saida.flush();   
        delay_ms(1);
        return true;
        } catch (Exception e) { 
	    sErro = e.toString();
            System.err.println("RS232.Envia 2: "+ sErro);
	    return false; 
        }	
   }

   @Override
   public void run() {
       try {
           // Apenas dorme um pouco
           Thread.sleep(5);
       } catch (Exception e) { }
   }
    
}
