/*
 * Runs a device session over the serial link and util shared from SoftCellPro. Inicializar and
 * Autenticar start the exchange, and Autenticar captures the reply stream in bais.
 * VerificarEquipamento relies on that stream: it reads a 3-byte sigla and, for a PEG, hands the
 * rest of the stream to a new PEG that supplies equipamento.
 */
package models;

import controllers.Util;

import java.io.ByteArrayInputStream;

import views.SoftCellPro;

public class ITCell extends Modelo{
	/**
	 * Hides Modelo's bais, so the reset in Modelo.Enviar does not clear it; Autenticar reassigns
	 * it after a successful send.
	 */
	private ByteArrayInputStream bais = null;
	private byte[] buffer = null;
	public PEG peg = null;
	
	public ITCell(){
		this.serial = SoftCellPro.serial;
		this.util = SoftCellPro.util;
	}

	/**
	 * Bytes the stream lacks stay 0 in the new buffer.
	 */
	protected void CarregarBuffer(int total){
		this.buffer = new byte[total];
		
		try {
			this.bais.read(this.buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String bufferToString(int total){
		CarregarBuffer(total);
		
		return new String(this.buffer);
	}
	
	public boolean Inicializar(){
		
		if(this.EnviarReceber(new byte[]{0x0D, 0x0B}, "OK")){
			return true;
		}
		
		return false;
	}
	
	public boolean SairModoProg(){		
		if(this.EnviarReceber(new byte[]{0x0D}, "OK")){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Requires exactly four digits. Each digit is sent as one byte, with 0 sent as 10, and success
	 * requires the 2-byte reply "OK".
	 */
	public boolean Autenticar(String s){
		
		if(Util.isInteiro(s)){
			if(s.length() == 4){
				byte[] senha = new byte[4];
				
				for(int i = 0; i < senha.length; i++){
					senha[i] = (byte)Integer.parseInt(s.substring(i, i + 1));
					if(senha[i] == 0) senha[i] = ModeloEquipamento.Zero;
				}
				
				if(!this.Enviar(senha)){
					return false;
				}
				
				this.serial.AguardarCarregamentoTotalBuffer(1000, 50);
                this.bais = this.serial.getBufferInputStream();
                
                if(this.bais == null) return false;

                String resp = this.bufferToString(2);
                
                return resp.equals("OK");
                
			}
		}
		return false;
	}
	
	public void VerificarEquipamento(){
		byte[] buffer = new byte[3];

		bais.read(buffer, 0, buffer.length);
		
		sigla = new String(buffer);
		
		if(PEG.isPEG(sigla)){
			this.peg = new PEG(bais, sigla);
			this.equipamento = this.peg.equipamento;
		}
		else{
			this.equipamento = Equipamento.DESCONHECIDO;
		}
	}
	
	
}
