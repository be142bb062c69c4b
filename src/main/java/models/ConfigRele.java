/*
 * Packs one relay setting into the 9-byte frame that toBytes builds.
 */
package models;

public class ConfigRele {
	public int endereco = 0;
	public int nro = 1;
	public int qtdeAcionamento = 2;
	public int tempoOn = 200;
	public int tempoOff = 200;
	public boolean inverter = false;
	
	public ConfigRele(){
		
	}

	/**
	 * Byte order is endereco minus 1, then 0 when testar is set (else 1), nro, inverter as 1/0,
	 * qtdeAcionamento, and finally tempoOn and tempoOff as big-endian 16-bit values: 200 becomes
	 * 0x00, 0xC8. Larger values keep only their low bits.
	 */
	public byte[] toBytes(boolean testar){
		byte[] saida = new byte[9];
		
		int idx = 0;
		saida[idx] = (byte)(this.endereco - 1); idx++;
		saida[idx] = (byte)((testar) ? 0 : 1); idx++;
		saida[idx] = (byte)this.nro; idx++;
		saida[idx] = (byte)((this.inverter)? 1 : 0); idx++;		
		saida[idx] = (byte)this.qtdeAcionamento; idx++;
		saida[idx] = (byte)(this.tempoOn >> 8); idx++;	
		saida[idx] = (byte)(this.tempoOn); idx++;

		saida[idx] = (byte)(this.tempoOff >> 8); idx++;
		saida[idx] = (byte)(this.tempoOff); idx++;
		
		return saida;
	}
	
	
}
