/*
 * Base for device models, holding the serial link, the detected Equipamento and the send-and-retry
 * logic. Enviar clears the receive state and sends. EnviarReceber wraps it with connection checks,
 * polling and up to three attempts, and Finalizar is built on it.
 */
package models;

import controllers.RS232;
import controllers.Util;

import java.io.ByteArrayInputStream;

public class Modelo {
	
	public enum Equipamento{
		DESCONHECIDO,
		PEGPlus_Duo,
		PEGPlus, 
		PEGPlus_Rele,
		PEGPlus4,
		PEGPlus_3G,
		ITCell_3G_MAX
	}
	
	public Equipamento equipamento = Equipamento.DESCONHECIDO;
	
	
	public RS232 serial = null;
	public Util util = null;
	protected ByteArrayInputStream bais = null;
	
	public boolean isDesconhecido(){
		return this.equipamento == Equipamento.DESCONHECIDO;
	}
	
	public boolean isPEG_Duo(){
		return this.equipamento == Equipamento.PEGPlus_Duo;
	}
	
	
	public boolean isPEG_Rele(){
		return this.equipamento == Equipamento.PEGPlus_Rele;
	}
	
	public boolean isPEGPlus_3G(){
		return this.equipamento == Equipamento.PEGPlus_3G;
	}
	
	/**
	 * True for the five PEGPlus variants; false for ITCell_3G_MAX and DESCONHECIDO.
	 */
	public boolean isPEG(){
		return (this.equipamento == Equipamento.PEGPlus || 
				this.equipamento == Equipamento.PEGPlus4 || 
				this.equipamento == Equipamento.PEGPlus_3G || 
				this.equipamento == Equipamento.PEGPlus_Duo || 
				this.equipamento == Equipamento.PEGPlus_Rele);
	}
	
	public boolean isPEG4(){
		return (this.equipamento == Equipamento.PEGPlus4);
	}
	
	public boolean is3G_Max(){
		return (this.equipamento == Equipamento.ITCell_3G_MAX);
	}
	

	private boolean ValidarConexao(){
		if(this.serial != null && this.serial.PortaAberta()){
			return true;
		}
		else{
			return this.serial.AbrirPorta();
		}
	}
	
	
	public String sigla;
	
	public static enum ProcuraTecnologia{
		AUTOMATICA(0),
		GSM_WCDMA(1),
		WCDMA_GSM(2),
		SOMENTE_GSM(3),
		SOMENTE_WCDMA(4);
		
		private int value;
		private ProcuraTecnologia(int value){
			this.value = value;
		}
		
		public int getValue(){
			return this.value;
		}
		
		/**
		 * Maps 0 to 4 to their constants; any other value falls back to AUTOMATICA.
		 */
		public static ProcuraTecnologia parseInt(int v){
			
			if(v == AUTOMATICA.getValue()){
				return ProcuraTecnologia.AUTOMATICA;
			}
			else if(v == GSM_WCDMA.getValue()){
				return ProcuraTecnologia.GSM_WCDMA;
			}
			else if(v == WCDMA_GSM.getValue()){
				return ProcuraTecnologia.WCDMA_GSM;
			}
			else if(v == SOMENTE_GSM.getValue()){
				return ProcuraTecnologia.SOMENTE_GSM;
			}
			else if(v == SOMENTE_WCDMA.getValue()){
				return ProcuraTecnologia.SOMENTE_WCDMA;
			}
			
			return AUTOMATICA;
		}
	}
	
	/**
	 * Clearing bais and serial.lstBuffer before sending drops data left over from earlier
	 * commands.
	 */
	public boolean Enviar(final byte[] comando){
		this.bais = null;
		this.serial.lstBuffer.clear();
		return this.serial.Envia(comando);
	}
	
	/**
	 * Uses a delay of 50 and 5 polls by default.
	 */
	public boolean EnviarReceber(final byte[] comando, final String resposta){
		return EnviarReceber(comando, resposta, 50, 5);
	}
	
	protected String respostaBuffer = "";
	
	/**
	 * Each attempt checks the port, sends, waits one delay, then polls the buffer up to qtde
	 * times, one delay apart, until something arrives. It stops on a reply containing resposta, or
	 * on any reply when resposta is empty; otherwise it waits two delays and tries again. With the
	 * defaults, one failing attempt waits 50 + 5*50 + 100 = 400 delay units.
	 */
	public boolean EnviarReceber(final byte[] comando, final String resposta, int delay, int qtde){
		respostaBuffer = "";
		
		for(int x = 0; x < 3; x++){
			if(!this.ValidarConexao()){
				System.out.println("1) Tentando novamente: " + x);
				serial.delay_ms(delay * 2);
			}
			else if(Enviar(comando)){
				this.serial.delay_ms(delay);
				for(int i = 0; i < qtde; i++){
					respostaBuffer = this.serial.getBuffer();
					
					if(!respostaBuffer.isEmpty()){
						break;
					}
					this.serial.delay_ms(delay);
				}
			    
				if(!resposta.isEmpty() ? respostaBuffer.contains(resposta) : !respostaBuffer.isEmpty()){
					break;
				}
				else{
					System.out.println("3) Tentando novamente: " + x + " / " + respostaBuffer);
					serial.delay_ms(delay * 2);
				}
			}
			else{
				System.out.println("2) Tentando novamente: " + x);
				serial.delay_ms(delay * 2);
			}
		}
		
		// Same test as in the loop, so an empty expected reply needs some reply to succeed.
		return !resposta.isEmpty() ? respostaBuffer.contains(resposta) : !respostaBuffer.isEmpty();
	}
	
	
	public boolean Finalizar(int delay, int qtde){
		return EnviarReceber(new byte[]{0x0C}, "OK", delay, qtde);
	}

	public boolean Finalizar(){
		return EnviarReceber(new byte[]{0x0C}, "OK");
	}
	
	/**
	 * Sends without waiting for a reply.
	 */
	public boolean Separador(){
		return Enviar(new byte[]{0x0B});
	}


}
