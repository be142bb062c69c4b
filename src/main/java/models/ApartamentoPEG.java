/*
 * Holds an apartment number and up to four numbers, each a DDD prefix plus digits, as strings, and
 * converts them between CSV rows, device byte frames and display text. CarregarLinhaCSV and the
 * carregarCsvNro helpers read rows, Carregar reads frames, getApto and getNro1-4 build frames, and
 * formatarNro backs the getNroNCompleto texts. Each call reads its layout from the shared
 * frmPrincipal.itcell state: the export flag and whether the model is Duo or Rele. In frames,
 * digit 0 travels as 10, '*' as 11 and '#' as 12, and byteToNro reverses this.
 */
package models;

import controllers.Util;

import java.util.ArrayList;
import java.util.List;

import views.SoftCellPro;
import views.frmPrincipal;

public class ApartamentoPEG {
	public String Apartamento = "";
	public String Apartamento_Antigo = "";
	public String DDD1 = "";
	public String Nro1 = "";
	public String DDD2 = "";
	public String Nro2 = "";
	public String DDD3 = "";
	public String Nro3 = "";
	public String DDD4 = "";
	public String Nro4 = "";
	
	public boolean erro = false;
	
	public String toString(){
		return Apartamento + ") " + getNro1Completo() + " / " + getNro2Completo();
	}
	
	/**
	 * Column 0 is the apartment. In export mode Nro1 comes from column 2 of a 5-column row or from
	 * column 1 of a 3-column row; otherwise columns 1 and 2 are DDD1 and Nro1. Fields are set
	 * before validation, so a rejected row may still leave values in this object.
	 */
	public boolean CarregarLinhaCSV(String[] linha){
		if(linha.length <= 0) return false;
		this.Apartamento = linha[0];
		if(frmPrincipal.itcell.peg.isExportacao()){
			if(linha.length <= 1) return false;
			if(linha.length == 5){
				this.Nro1 = linha[2];
			}
			else if(linha.length == 3){
				this.Nro1 = linha[1];
			}
			else{
				return false;
			}
		}
		else{
			if(linha.length <= 1) return false;
			this.DDD1 = linha[1];
			if(linha.length <= 2) return false;
			this.Nro1 = linha[2];
		}
		
		// Nro3 is read only if Nro2 loaded, and Nro4 only if both did; a failed extra number stops
		// the later ones but never rejects the row.
		if(carregarCsvNro2(linha) && carregarCsvNro3(linha)){
			carregarCsvNro4(linha);
		}
		
		if(!Util.isInteiro(this.Apartamento)) return false;
		if((!frmPrincipal.itcell.peg.isExportacao())){
			if(!Util.isInteiro(this.DDD1)) return false;
		}
		if(!Util.isInteiro(this.Nro1)) return false;
		
		if(Nro1.length() < 4){
			System.out.println("Problema no numero1: " + Nro1 + " / Apto: " + Apartamento);
			return false;
		}
		return true;
	}
	
	/**
	 * Left-pads to 5 digits and emits one byte per digit, with 0 sent as 10: "42" gives
	 * {10,10,10,4,2}. A non-digit stops the parse, and the remaining bytes, left at 0, also become
	 * 10.
	 */
	public byte[] getApto(){
		byte[] apto = new byte[5];
		
		String ap = this.Apartamento;
		while(ap.length() < apto.length){
			ap = "0" + ap;
		}
		
		try{
			for(int i = 0; i < apto.length; i++){
				apto[i] = (byte)Integer.parseInt(ap.substring(i, i + 1));
			}
		}catch(Exception e){}
		
		//Trocar zero por 10
		for(int i = 0; i < apto.length; i++){
			if(apto[i] == 0) apto[i] = ModeloEquipamento.Zero;
		}
		
		return apto;
	}
	public byte[] getNro1() {
		return getNro(this.DDD1, this.Nro1);
	}

	public byte[] getNro2() {
		return getNro(this.DDD2, this.Nro2);
	}

	public byte[] getNro3() {
		return getNro(this.DDD3, this.Nro3);
	}

	public byte[] getNro4() {
		return getNro(this.DDD4, this.Nro4);
	}
	
	
	/**
	 * Frame size is 11 on Duo and 14 on Rele; on other models it is 10 for an 8-digit number and
	 * 11 otherwise. If both strings are empty, every byte is 0xFF. Otherwise DDD digits start at
	 * index 0 and the number's digits are right-aligned. Bytes between them stay 0xEE, or 0x00
	 * (later 10) for 8-digit numbers.
	 */
	private byte[] getNro(String ddd, String nro){
		byte[] nro1; 
			
		if (frmPrincipal.itcell.isPEG_Duo()){
			nro1 = new byte[11];
		}
		else if (frmPrincipal.itcell.peg.isPEG_Rele())
			nro1 = new byte[14];
		else if(nro.length() == 8) nro1 = new byte[10];
		else nro1 = new byte[11];
		
		List<Byte> lstDados = new ArrayList<Byte>();
		
		if(nro.length() + ddd.length() > 0){
			for(int i = 0; i < nro1.length; i++){
				nro1[i] = (byte)0xEE;
				if(nro.length() == 8){
					nro1[i] = 0x00;
				}
			}
			
			try{
				for(int i = 0; i < ddd.length(); i++){
					nro1[i] = (byte)Integer.parseInt(ddd.substring(i, i + 1));
				}
				
				// A number shorter than the space left makes substring throw, and the catch keeps
				// the digits read so far. DDD "11" with "912345678" on 11 bytes yields 1,1
				// followed by the nine digits at index 2 to 10.
				for(int i = 0; i < nro1.length - ddd.length(); i++){
					String temp = nro.substring(i, i + 1);
					
					int nro_temp;
					
					if(temp.equals("*")) nro_temp = ModeloEquipamento.Asterisco;
					else if(temp.equals("#")) nro_temp = ModeloEquipamento.Hashtag;
					else nro_temp = Integer.parseInt(temp);
					lstDados.add((byte)(nro_temp));					
				}
			}catch(Exception e){
				
			}
						
			int idx = 0;
			
			idx = nro1.length - lstDados.size();
			//Numero alinhado ao final do buffer
			for(int i = 0; i < lstDados.size(); i++){
				nro1[idx + i] = lstDados.get(i);
			}
			
			//Trocar zeros por 10
			for(int i = 0; i < nro1.length; i++){
				if(nro1[i] == 0){
					nro1[i] = ModeloEquipamento.Zero;
				}
			}
			
		}
		else{
			for(int i = 0; i < nro1.length; i++){
				nro1[i] = (byte)0xFF;
			}
		}
		
		return nro1;
	}
	
	/**
	 * Rele layout: after 3 apartment bytes, each entry is 7 bytes of nibble digits with no DDD,
	 * starting at 3 + 7*i. Only the first two entries are kept, and a 0xFF lead byte ends the
	 * scan. Nibbles above 12 map to nothing, so 0xEE fill drops out.
	 */
	private boolean Carregar_14_Nros(byte[] buffer, int qtde_nros){
		
		// Byte 0 contributes its whole decimal value, then four nibbles follow: 0x00,0x01,0x23
		// gives "00123", trimmed to "123". All zeros trim to an empty string.
		this.Apartamento  = String.valueOf(buffer[0]);
		this.Apartamento += String.valueOf((buffer[1] & 0xF0) >> 4);
		this.Apartamento += String.valueOf((buffer[1] & 0x0F));
		this.Apartamento += String.valueOf((buffer[2] & 0xF0) >> 4);
		this.Apartamento += String.valueOf((buffer[2] & 0x0F));
		
		while(!this.Apartamento.isEmpty() && (this.Apartamento.startsWith("0"))){
			this.Apartamento = this.Apartamento.substring(1);
		}
		
		String ddd;
		String nro;
		
		int j = 3;
		for(int i = 0; i < qtde_nros; i++){
			
			switch(i){
				case 0:
					j = 3;
						break;
				case 1:
					break;
			}
			
			if((buffer[j] & 0xff) == 255){ break; }
			
			nro = "";ddd = "";
			
			//Nro
			nro = byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
            
            try{
                if(Util.isInteiro(nro) && (Integer.parseInt(nro) == 0)){
                    ddd = "";
                    nro = "";
                }
            }catch(Exception E){}			
			
			switch(i){
				case 0:
					this.DDD1 = ddd;
					this.Nro1 = nro;
						break;
				case 1:
					this.DDD2 = ddd;
					this.Nro2 = nro;
					break;
				default:
					break;
			}
			
		}
		
		return true;
	}
	
	
	/**
	 * On other models each entry is 6 bytes after the 3 apartment bytes, stored in slots 1 to 4.
	 * Unless a 0xFF lead byte ends the scan early, the buffer must hold 3 + 6*qtde_nros bytes;
	 * slots not reached keep their old values. Returns false once DDD1 is "00", for example from a
	 * first byte of 0x00 or 0xAA.
	 */
	public boolean Carregar(byte[] buffer, int qtde_nros){
		if((frmPrincipal.itcell.peg.isPEG_Rele())){
			return Carregar_14_Nros(buffer, qtde_nros);
		}
		this.Apartamento  = String.valueOf(buffer[0]);
		this.Apartamento += String.valueOf((buffer[1] & 0xF0) >> 4);
		this.Apartamento += String.valueOf((buffer[1] & 0x0F));
		this.Apartamento += String.valueOf((buffer[2] & 0xF0) >> 4);
		this.Apartamento += String.valueOf((buffer[2] & 0x0F));
		
		while(!this.Apartamento.isEmpty() && (this.Apartamento.startsWith("0"))){
			this.Apartamento = this.Apartamento.substring(1);
		}
		
		String ddd;
		String nro;
		
		int j = 3;
		for(int i = 0; i < qtde_nros; i++){
			if((buffer[j] & 0xff) == 255){ break; }
			
			//DDD
			nro = "";
			
			// In export mode this byte holds the number's first two digits instead of a DDD. In
			// either mode, 0xEE leaves it empty.
			if(SoftCellPro.isExportacao()){
				ddd = "";
				if((buffer[j] & 0xff) != 0xEE){
					nro = byteToNro((buffer[j] & 0xF0) >> 4);
					nro += byteToNro(buffer[j] & 0x0F);
				}
			}
			else{
				//Limpar DDD como EE
				if((buffer[j] & 0xff) != 0xEE){
					ddd = byteToNro((buffer[j] & 0xF0) >> 4);
					ddd += byteToNro(buffer[j] & 0x0F);
				}
				else ddd = "";	
			}
			
			j++;
			
			//Nro
			nro += byteToNro(buffer[j]);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			nro += byteToNro((buffer[j] & 0xF0) >> 4);
			nro += byteToNro(buffer[j] & 0x0F);
			j++;
			
            try{
                if(Util.isInteiro(nro) && (Integer.parseInt(nro) == 0)){
                    ddd = "";
                    nro = "";
                }
            }catch(Exception E){}
            
            // A 9-digit result drops a leading zero: 0x0A followed by "12345678" gives
            // "012345678", which is kept as "12345678".
            if(nro.length() == 9){
	            if(nro.startsWith("0")){
	            	nro = nro.substring(1);
	            }
            }
            
			switch(i){
				case 0:
					this.DDD1 = ddd;
					this.Nro1 = nro;
					break;
				case 1:
					this.DDD2 = ddd;
					this.Nro2 = nro;
					break;
				case 2:
					this.DDD3 = ddd;
					this.Nro3 = nro;
					break;
				case 3:
					this.DDD4 = ddd;
					this.Nro4 = nro;
					break;
				default:
					break;
			}
			
			if(this.DDD1.equals("00")){
				return false;
			}
			
			
		}
		
		return true;
	}
	
	private String byteToNro(int nro){
		nro = nro & 0xFF;
		
		if(nro == 0) return "0";
		if(nro == ModeloEquipamento.Zero) return "0";
		else if(nro == ModeloEquipamento.Asterisco) return "*";
		else if(nro == ModeloEquipamento.Hashtag) return "#";
		else if(nro > 10) return "";
		
		return String.valueOf(nro);
	}
	
	/**
	 * Both parts zero or empty give "--", and a non-numeric number containing '*' is returned as
	 * is. Numbers of 4 to 8 characters get a hyphen before the last four digits; longer ones also
	 * get one after the first digit, so "11" and "987654321" give "(11) 9-8765-4321". A zero DDD
	 * replaces the parentheses with the raw DDD in export mode, and with nothing otherwise.
	 */
	private String formatarNro(String ddd, String nro){
		int n1 = 0;
		long n2 = 0;
		try{
			if(Util.isNumeric(ddd)){
				n1 = Integer.parseInt(ddd);
			}
		}catch(Exception e){
			n1 = 0;
		}
		try{
			if(Util.isNumeric(nro)){
				n2 = Long.parseLong(nro);
			}
			else if(nro.contains("*")){
				return nro;
			}
		}catch(Exception e){
			e.printStackTrace();
			n2 = 0;
		}
		if((n1 == 0) && (n2 == 0)) return "--";
		
		String out = "(" + ddd + ") ";
		
		if(SoftCellPro.isExportacao()){
			if(n1 == 0) out = ddd;
		}
		else{
			if(n1 == 0) out = "";
		}
		if(nro.length() < 4) out = out + nro;
		else if(nro.length() <= 8){
			out += nro.substring(0, nro.length() - 4) + "-" + nro.substring(nro.length() - 4, nro.length());
		}
		else{
			out += nro.substring(0, 1) + "-" + nro.substring(1, nro.length() - 4) + "-" + nro.substring(nro.length() - 4, nro.length());
		}
		
		return out;
	}
	
	public String getNro1Completo(){
		return formatarNro(this.DDD1, this.Nro1);
	}
	
	public String getNro2Completo(){
		return formatarNro(this.DDD2, this.Nro2);
	}
	
	public String getNro3Completo(){
		return formatarNro(this.DDD3, this.Nro3);
	}

	public String getNro4Completo(){
		return formatarNro(this.DDD4, this.Nro4);
	}
	
	/**
	 * A 4-column export row fails without clearing Nro2. Outside export mode, columns 3 and 4 need
	 * a row of at least 5 columns; a shorter row clears both fields.
	 */
	private boolean carregarCsvNro2(String[] linha){
		
		if(frmPrincipal.itcell.peg.isExportacao()){
			if(linha.length >= 3){
				if(linha.length == 5){
					this.Nro2 = linha[4];
				}
				else if(linha.length == 3){
					this.Nro2 = linha[2];
				}
				else{
					return false;
				}
				
				if(!Util.isInteiro(this.Nro2)) return false;
				
				return true;
			}
			return false;
		}
		else{
			if(linha.length >= 5){
				this.DDD2 = linha[3];
				this.Nro2 = linha[4];
				if(!Util.isInteiro(this.DDD2)) return false;
				if(!Util.isInteiro(this.Nro2)) return false;
				return true;
			}
			
			this.DDD2 = "";
			this.Nro2 = "";
			return false;
		}
	}
	
	/**
	 * Export mode always returns false, so Nro4 is never loaded there.
	 */
	private boolean carregarCsvNro3(String[] linha){
		if(frmPrincipal.itcell.peg.isExportacao()){
			return false;
		}
		
		if(linha.length >= 7){
			this.DDD3 = linha[5];
			this.Nro3 = linha[6];
			if(!Util.isInteiro(this.DDD3)) return false;
			if(!Util.isInteiro(this.Nro3)) return false;
			
			return true;
		}
		
		this.DDD3 = "";
		this.Nro3 = "";
		return false;
	}
	
	private boolean carregarCsvNro4(String[] linha){
		if(frmPrincipal.itcell.peg.isExportacao()){
			return false;
		}
		
		if(linha.length >= 9){
			this.DDD4 = linha[7];
			this.Nro4 = linha[8];
			if(!Util.isInteiro(this.DDD4)) return false;
			if(!Util.isInteiro(this.Nro4)) return false;
			
			return true;
		}
		
		this.DDD4 = "";
		this.Nro4 = "";
		return false;
	}
}
