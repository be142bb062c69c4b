/*
 * Holds an equipment's configuration in public fields and gives subclasses helpers that decode it
 * from the inherited bais stream. Every read helper goes through CarregarBuffer, which replaces
 * the shared buffer with the next bytes, so fields must be decoded in the order they arrive.
 * cast2Bytes leaves its digits in n1, n2 and n3, and LigacaoEntrada and LigacaoSaida then test
 * those digits to set the call modes.
 */
package models;

import java.util.ArrayList;
import java.util.List;

public abstract class ModeloEquipamento extends Modelo {
	
	public String Versao = "";
	public String PIN = "";
	public int OcultarID = 0;
	public String Senha = "";
	
	public static final int Zero = 10;
	public static final int Asterisco = 11;
	public static final int Hashtag = 12;
	
	public enum Ligacao {BLOQUEAR, TEMPO_ILIMITADO, SOMENTE_NUMEROS_AGENDA, POR_TEMPO};
	public int LigEntrada = 0;
	public int TempoLigEntrada = 0;
	public int LigSaida = 0;
	public int TempoLigSaida = 0;
	
	public List<Integer> lstDigitosBloqueados = new ArrayList<Integer>();
	
	public int Callback = 0;

	public int CallbackTempo = 0;
	
	public int Conferencia = 0;
	
	public int TempoFlash = 0;
	
	public String DDD = "";
	public String Operadora = "";
	public int TempoDiscagem = 0;
	
	public boolean BloqueiarRoaming = false;
	
	public boolean SubstituirOperadora = false;
	
	public int VolumeTX = 0;
	public int VolumeRX = 0;
	
	public int AjusteEco = 0;
	public int InversaoPolaridade = 0;
	
	public boolean BloqueioAgenda = false;
	
	public Modelo.ProcuraTecnologia TecnologiaCelular = Modelo.ProcuraTecnologia.AUTOMATICA;
	
	public int TamanhoAgenda = 0;
	
	/**
	 * Clears only the read counter; the stream position is not moved back.
	 */
	public void resetBytesLido() {
		bytesLido = 0;
	}
	
	public boolean isConfigOperadora() {
		// An empty operator code and "00" both count as not configured.
		if (Operadora.isEmpty() || Operadora.equals("00")) return false;
		
		return true;
	}
	
	public abstract boolean CarregarBufferInicial();

	protected byte[] buffer = null;
	private int bytesLido = 0;
	/**
	 * Allocates a fresh buffer of exactly total bytes on each call and adds total to bytesLido
	 * before reading; exceptions are printed, not rethrown.
	 */
	protected void CarregarBuffer(int total)
	{
		buffer = new byte[total];
		try
		{
			bytesLido += total;
			bais.read(buffer);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void printBytesDisponiveis() {
		try {
			System.out.println(bais.available());
			System.out.println("Bytes lidos: " + bytesLido);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String bufferToString(int total)
	{
		CarregarBuffer(total);
		
		// Decodes with the platform default charset.
		return new String(buffer);
	}
	
	public String bufferToDigitos(int total)
	{
		CarregarBuffer(total);
		
		String buf = "";
		for (byte b : buffer) {
			buf += String.format("%d", b);
		}
		
		return buf;
	}
	
	public int bufferToInteger(int total)
	{
		String r = bufferToString(total);
		// A blank or all-space field yields 0; any other non-digit text makes parseInt throw
		// NumberFormatException.
		if (r.trim().isEmpty()) return 0;
		
		return Integer.parseInt(r);
	}

	public boolean bufferToBoolean()
	{
		CarregarBuffer(1);
		return (buffer[0] == 1);
	}

	public int bufferToByte()
	{
		CarregarBuffer(1);
		// The byte is returned signed, so 0xFF gives -1.
		return buffer[0];
	}

	/**
	 * Reads big-endian and unsigned: bytes 0x01 and 0x2C give 0x012C = 300, in the range 0 to
	 * 65535.
	 */
	public int bufferToShort()
	{
		CarregarBuffer(2);
		int out = buffer[1];
		out &= 0xFF;
		out |= (buffer[0] << 8);
		out &= 0xFFFF;
		return out;
	}

	public boolean isByteNulo(int b) {
		b &= 0xFF;
		if (b == 255 || b == 238) return true;
		return false;
	}
	
	public int n1, n2, n3;
	// Separa o valor de dois bytes em centena, dezena e unidade
	public int cast2Bytes(byte b1, byte b2)
	{
		// The bytes are read unsigned. For example, bytes 1 and 44 give 1*256+44 = 300, so n1=3,
		// n2=0, n3=0, and the result is 300.
		n1 = ((b1 & 0xFF)*256 + (b2 & 0xFF)) / 100;
		n2 = (((b1 & 0xFF)*256 + (b2 & 0xFF)) % 100) / 10;
		n3 = ((b1 & 0xFF)*256 + (b2 & 0xFF)) % 100 % 10;

		n1 &= 0xFF;
		n2 &= 0xFF;
		n3 &= 0xFF;

		return Integer.parseInt(String.format("%d%d%d", n1, n2, n3));
	}
		
	public Ligacao getLigacaoEntrada() {
		Ligacao le = Ligacao.BLOQUEAR;
		
		// Codes outside 0 to 3 fall back to BLOQUEAR.
		switch (LigEntrada) {
		case 0:
			le = Ligacao.TEMPO_ILIMITADO;
			break;
			
		case 1:
			le = Ligacao.BLOQUEAR;
			break;
			
		case 2:
			le = Ligacao.SOMENTE_NUMEROS_AGENDA;
			break;
			
		case 3:
			le = Ligacao.POR_TEMPO;
			break;		
		}
		
		return le;
	}
	
	public Ligacao getLigacaoSaida() {
		Ligacao le = Ligacao.BLOQUEAR;
		
		switch (LigSaida) {
		case 0:
			le = Ligacao.TEMPO_ILIMITADO;
			break;
			
		case 1:
			le = Ligacao.BLOQUEAR;
			break;
			
		case 2:
			le = Ligacao.SOMENTE_NUMEROS_AGENDA;
			break;
			
		case 3:
			le = Ligacao.POR_TEMPO;
			break;		
		}
		
		return le;
	}
	
	protected void LigacaoEntrada()
	{
		CarregarBuffer(2);

		n1 = buffer[0] & 0xFF;
		n2 = buffer[1] & 0xFF;
		n3 = 0;

		// FF FF means blocked and FF FE means phonebook only. Any other pair is a time, decoded by
		// cast2Bytes, which also overwrites n1 to n3 with its digits.
		if ((n1 == 0xFF) && (n2 == 0xFF)) LigEntrada = 1;
		else if ((n1 == 0xFF) && (n2 == 0xFE)) { LigEntrada = 2; TempoLigEntrada = 0; }
		else
		{
			TempoLigEntrada = cast2Bytes(buffer[0], buffer[1]);
			// Only on PEG is the mode set from the time. Otherwise LigEntrada keeps its previous
			// value and only the time is stored.
			if (this.isPEG()) {
				if ((n1 == 0x00) && (n2 == 0x00) && (n3 == 0x00)) { LigEntrada = 0; TempoLigEntrada = 0; }
				else if ((buffer[0] == 0xFF) && (buffer[1] == 0xFE)) { LigEntrada = 2; TempoLigEntrada = 0; }
				else LigEntrada = 3;
			}
		}
	}

	protected void LigacaoSaida()
	{
		CarregarBuffer(2);

		// Other equipment still consumes the two bytes but leaves LigSaida and TempoLigSaida
		// unchanged.
		if (this.isPEG())
		{
			n1 = buffer[0] & 0xFF;
			n2 = buffer[1] & 0xFF;
			n3 = 0;

			// Same layout as incoming calls, except that FF FC marks phonebook only; a zero time
			// means unlimited.
			if ((n1 == 0xFF) && (n2 == 0xFF)) LigSaida = 1;
			else if ((n1 == 0xFF) && (n2 == 0xFC)) LigSaida = 2;
			else
			{
				TempoLigSaida = cast2Bytes(buffer[0], buffer[1]);
				if ((n1 == 0x00) && (n2 == 0x00) && (n3 == 0x00)) { LigSaida = 0; TempoLigSaida = 0; }
				else LigSaida = 3;
			}
		}
	}	
	
}
