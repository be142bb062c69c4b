/*
 * Reads a device's configuration and phone list from a byte stream, and writes settings back to it
 * through request and reply exchanges; the three-letter code given at construction picks the
 * variant. CarregarBufferInicial reads the fields in a fixed sequence, so the order of its reads
 * must match the order of the fields in the data. Most write methods send a prefix that must be
 * answered with "OK" before the payload is sent, and they return false as soon as any step fails.
 * ImportarCSV refills lstAgenda from a file, capped at the TamanhoAgenda read earlier, and rejects
 * duplicate apartments.
 */
package models;

import controllers.ExtensionFileFilter;
import controllers.Util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import views.SoftCellPro;
import views.frmProgresso;

public class PEG extends ModeloEquipamento {
	/**
	 * The constructor maps codes by position (0, 2, 3, 4), so reordering the array changes
	 * variants; "PGC" and any unlisted code get the plain PEGPlus variant.
	 */
	public static final String[] Siglas = { "IPP", "PGC", "PG4", "PCH", "PGR" };
	/**
	 * Filled by CarregarBufferInicial or ImportarCSV, each of which clears it first.
	 */
	public List<ApartamentoPEG> lstAgenda;
	public static final int MAX_RELES = 8;
	public List<ConfigRele> lstReles;
	/**
	 * Messages from the last ImportarCSV run; cleared at the start of each import.
	 */
	public List<String> lstErros;
	/**
	 * Set only for the Duo variant, with leading zeros removed.
	 */
	public String NroPortaria = "";

	private enum Modelo {
		Peg,
		PegPlus,
		Duo
	}

	/**
	 * serial and util are copied from SoftCellPro's static fields when the object is built.
	 * Example: "PG4" gives PEGPlus4, while "PGC" gives PEGPlus.
	 */
	public PEG(ByteArrayInputStream bais, String eq) {
		this.bais = bais;
		this.sigla = eq;
		if (eq.equals(Siglas[0])) {
			equipamento = models.Modelo.Equipamento.PEGPlus_Duo;
		} else if (eq.equals(Siglas[2])) {
			equipamento = models.Modelo.Equipamento.PEGPlus4;
		} else if (eq.equals(Siglas[3])) {
			equipamento = models.Modelo.Equipamento.PEGPlus_3G;
		} else if (eq.equals(Siglas[4])) {
			equipamento = models.Modelo.Equipamento.PEGPlus_Rele;
		} else
			equipamento = models.Modelo.Equipamento.PEGPlus;
		lstAgenda = new ArrayList<>();
		serial = SoftCellPro.serial;
		util = SoftCellPro.util;
		lstErros = new ArrayList<>();
	}

	/**
	 * Matching is exact and case-sensitive; a null argument gives false, because equals(null) is
	 * false.
	 */
	public static boolean isPEG(String s) {
		for (String _s : Siglas) {
			if (_s.equals(s))
				return true;
		}
		return false;
	}

	/**
	 * Examples: PCH at version 204 gives true, at 205 false, at 203 false; PGR needs at least 102;
	 * every other code needs at least 309. An unparseable version counts as 0 and so gives false.
	 */
	public boolean isExportacao() {
		int versao = getVersao();
		if (sigla.equals("PCH")) {
			if (versao == 205) {
				return false;
			} else if (versao > 203)
				return true;
		} else if (sigla.equals("PGR")) {
			if (versao >= 102)
				return true;
		} else {
			if (versao >= 309)
				return true;
		}
		return false;
	}

	/**
	 * Returns 0 when Versao is null or is not an integer, because parseInt throws in both cases.
	 */
	public int getVersao() {
		int v = 0;
		try {
			v = Integer.parseInt(Versao);
		} catch (java.lang.Exception e) {}
		return v;
	}

	@Override
	public boolean CarregarBufferInicial() {

		Versao = bufferToString(3);
		PIN = bufferToString(4);
		OcultarID = bufferToInteger(1);
		Senha = bufferToString(4);

		LigacaoEntrada();
		LigacaoSaida();

		// Ten bytes of blocked digits; bytes that isByteNulo accepts are skipped, and the others
		// are stored as signed int values.
		CarregarBuffer(10);
		lstDigitosBloqueados.clear();
		for (byte b : buffer) {
			if (!isByteNulo(b)) {
				lstDigitosBloqueados.add((int) b);
			}
		}
		Callback = bufferToByte();
		CallbackTempo = bufferToByte();
		CarregarBuffer(2);
		TempoFlash = cast2Bytes(buffer[0], buffer[1]);
		TempoFlash *= 2;

		DDD = bufferToString(2);
		Operadora = bufferToDigitos(2);
		CarregarBuffer(2);
		// Two unsigned bytes are combined big-endian, then scaled by 2000/1000000 with integer
		// division. Example: bytes 3 and 232 give 1000, and 1000*2000/1000000 = 2; a raw 999 gives
		// 1.998, which is truncated to 1.
		TempoDiscagem = ((buffer[0] & 0xFF) * 256 + (buffer[1] & 0xFF)) * 2000 / 1000000;
		BloqueiarRoaming = bufferToBoolean();
		SubstituirOperadora = bufferToBoolean();
		VolumeTX = bufferToByte();
		VolumeRX = bufferToByte();
		AjusteEco = bufferToByte();
		InversaoPolaridade = bufferToByte();

		// The relay variant has an extra flag followed by eight relay records, each holding a
		// digit character, an invert flag, a count and two short times; addresses start at 1.
		if (isPEG_Rele()) {
			BloqueioAgenda = bufferToBoolean();
			lstReles = new ArrayList<>();

			for (int i = 0; i < MAX_RELES; i++) {
				ConfigRele cr = new ConfigRele();
				cr.endereco = i + 1;
				cr.nro = (char) bufferToByte();
				// Subtracting 48 turns an ASCII digit into its value, e.g. '3' (51) becomes 3.
				cr.nro -= 48;

				cr.inverter = bufferToBoolean();

				cr.qtdeAcionamento = bufferToByte();
				// Keeps only the low eight bits of the count.
				cr.qtdeAcionamento &= 0xFF;

				cr.tempoOn = bufferToShort();
				cr.tempoOff = bufferToShort();
				lstReles.add(cr);
			}
		}

		if (isPEG_Duo() || isPEGPlus_3G()) {
			TecnologiaCelular = models.Modelo.ProcuraTecnologia.parseInt(bufferToByte());
		}
		if (isPEG_Duo()) {
			// Leading '0's are stripped, e.g. "00123" becomes "123"; the empty check stops "00000"
			// at "" before substring is called on an empty string.
			NroPortaria = bufferToString(5);
			while (NroPortaria.substring(0, 1).equals("0"))
			{
				NroPortaria = NroPortaria.substring(1);
				if (NroPortaria.isEmpty())
					break;
			}
		}

		CarregarBuffer(2);
		// The entry count is the product of two bytes, e.g. 4 and 50 give 200.
		TamanhoAgenda = buffer[0] * buffer[1];
		lstAgenda.clear();
		for (int i = 0; i < TamanhoAgenda; i++) {
			// Record sizes are 28 bytes for PEG4, 34 for relay and 16 otherwise. For PEG4, a null
			// first or last byte skips only that slot; for the other variants an empty record ends
			// the whole read.
			if (isPEG4()) {
				CarregarBuffer(28);
				if (isByteNulo(buffer[0]) || isByteNulo(buffer[27]))
					continue;

			} else if (isPEG_Rele()) {
				CarregarBuffer(34);
				if (isByteNulo(buffer[0]) && isByteNulo(buffer[1]) && isByteNulo(buffer[2]))
					return true;
			} else {
				CarregarBuffer(16);

				if (isByteNulo(buffer[0]) || isByteNulo(buffer[15]))
					return true;
			}

			// A record that Carregar rejects also ends the read; this method returns true on every
			// path.
			ApartamentoPEG ap = new ApartamentoPEG();
			if (isPEG4()) {
				if (ap.Carregar(buffer, 4))
					lstAgenda.add(ap);
				else
					return true;
			} else {
				if (ap.Carregar(buffer, 2))
					lstAgenda.add(ap);
				else
					return true;
			}
		}
		return true;
	}

	/**
	 * Prefix 0x0A 0x07 selects the agenda commands, and the second byte picks the operation: 0x01
	 * here, 0x02 in CadastrarAgenda, 0x03 in ExcluirAgenda.
	 */
	public boolean LimparAgenda() {
		if (!EnviarReceber(new byte[] { 0x0A, 0x07 }, "OK"))
			return false;
		if (!EnviarReceber(new byte[] { 0x01 }, "OK"))
			return false;
		util.delay_ms(500);
		return Finalizar(500, 20);
	}

	public boolean ExcluirAgenda(ApartamentoPEG ap) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x07 }, "OK"))
			return false;
		if (!EnviarReceber(new byte[] { 0x03 }, "OK"))
			return false;

		if (!Enviar(ap.getApto()))
			return false;

		util.delay_ms(100);
		return Finalizar();
	}

	/**
	 * Deletes and then re-registers the entry, so a failure in the second step leaves it deleted
	 * on the device.
	 */
	public boolean EditarAgenda(ApartamentoPEG ap) {
		if (!ExcluirAgenda(ap))
			return false;
		return CadastrarAgenda(ap);
	}

	/**
	 * Fields go out in order, separated by Separador; only PEG4 sends a third and a fourth number.
	 */
	public boolean CadastrarAgenda(ApartamentoPEG ap) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x07 }, "OK"))
			return false;
		if (!EnviarReceber(new byte[] { 0x02 }, "OK"))
			return false;

		if (!Enviar(ap.getApto()))
			return false;
		Separador();

		if (!Enviar(ap.getNro1()))
			return false;
		Separador();

		if (!Enviar(ap.getNro2()))
			return false;

		if (isPEG4()) {
			Separador();
			if (!Enviar(ap.getNro3()))
				return false;
			Separador();
			if (!Enviar(ap.getNro4()))
				return false;
		}
		return Finalizar();
	}

	/**
	 * Cancelling the dialog returns false and leaves lstAgenda and lstErros untouched. A failed
	 * import also returns false, with lstAgenda as it was before.
	 */
	public boolean ImportarCSV(frmProgresso frmP) {
		JFileChooser fc = new JFileChooser();
		fc.setDialogType(JFileChooser.OPEN_DIALOG);
		fc.setDialogTitle("Importar CSV");
		String[] arrStrExt = { "csv", "CSV" };
		String strExt = "csv / CSV";
		FileFilter filter = new ExtensionFileFilter(strExt, arrStrExt);

		fc.setFileFilter(filter);
		fc.setCurrentDirectory(util.getPathFile());

		if (fc.showOpenDialog(fc) != JFileChooser.APPROVE_OPTION)
			return false;

		List<ApartamentoPEG> anterior = new ArrayList<>(lstAgenda);
		lstAgenda.clear();
		lstErros.clear();

		try (FileReader freader = new FileReader(fc.getSelectedFile());
				BufferedReader bufRead = new BufferedReader(freader)) {

			String linha = "";
			String[] colunas = null;
			int l = 1;
			// One object is reused until a line loads into it, so lines that fail to load never
			// add entries.
			ApartamentoPEG ap = new ApartamentoPEG();
			// The cap and progress total come from TamanhoAgenda, so the device data must have
			// been loaded first; with TamanhoAgenda at 0 the loop stops after the first line.
			frmP.setTotal(TamanhoAgenda);
			while ((linha = bufRead.readLine()) != null) {
				colunas = null;
				while (linha.contains("-"))
					linha = linha.replace("-", "");
				while (linha.contains("("))
					linha = linha.replace("(", "");
				while (linha.contains(")"))
					linha = linha.replace(")", "");
				while (linha.contains("\""))
					linha = linha.replace("\"", "");
				// Empty interior fields become " ", e.g. "101;;9999" becomes "101; ;9999".
				while (linha.contains(";;"))
					linha = linha.replace(";;", "; ;");
				// String.split drops trailing empty strings, so a trailing space keeps the last
				// column: "101;9999;" then splits into three columns instead of two.
				if (linha.endsWith(";"))
					linha += " ";
				// Semicolon takes precedence over tab when a line contains both.
				if (linha.contains(";"))
					colunas = linha.split(";");
				else if (linha.contains("\t"))
					colunas = linha.split("\t");
				// A line with neither separator is reported and not loaded.
				if (colunas == null) {
					lstErros.add("Divisor de coluna não identificado na linha: " + l);
				} else if (!ap.CarregarLinhaCSV(colunas)) {
					if (l > 1) {
						lstErros.add("Faltando dados na linha: " + l);
					}
				} else {
					lstAgenda.add(ap);
					ap = new ApartamentoPEG();
				}
				l++;
				frmP.setValor(l);
				if (lstAgenda.size() >= TamanhoAgenda)
					break;
			}

		} catch (java.lang.Exception e) {
			e.printStackTrace();
			// A file that cannot be read to the end is not imported in part.
			lstAgenda.clear();
		}
		// Returns false on duplicates (isAptoDuplicado then reports true) or when nothing was
		// loaded, and then puts the previous list back.
		if (temDuplicidadeAgendaImportada() || lstAgenda.isEmpty()) {
			lstAgenda.clear();
			lstAgenda.addAll(anterior);
			return false;
		}
		return true;
	}

	/**
	 * Shared across comparator calls: once any apartment fails to parse as an integer, every later
	 * comparison in that sort is a string comparison, where "10" sorts before "9".
	 */
	private boolean isAlfa = false;
	private boolean aptoDuplicado = false;

	public boolean isAptoDuplicado() {
		return aptoDuplicado;
	}

	/**
	 * Sorts lstAgenda in place, so callers see the new order, and then compares each entry with
	 * the one before it for an equal Apartamento string.
	 */
	private boolean temDuplicidadeAgendaImportada() {
		isAlfa = false;
		aptoDuplicado = false;
		Collections.sort(lstAgenda, new Comparator<ApartamentoPEG>() {
			@Override
			public int compare(ApartamentoPEG apto1, ApartamentoPEG apto2) {
				if (!isAlfa) {
					try {
						int a1 = Integer.parseInt(apto1.Apartamento);
						int a2 = Integer.parseInt(apto2.Apartamento);
						if (a1 > a2)
							return 1;
						if (a1 < a2)
							return -1;
						return 0;
					} catch (java.lang.Exception e) {
						isAlfa = true;
					}
				}
				if (apto1.Apartamento.compareTo(apto2.Apartamento) > 0)
					return 1;
				if (apto1.Apartamento.compareTo(apto2.Apartamento) < 0)
					return -1;
				return 0;
			}
		});

		ApartamentoPEG apto = null;
		for (ApartamentoPEG ap : lstAgenda) {
			if (apto == null) {
				apto = ap;
				continue;
			} else if (apto.Apartamento.equals(ap.Apartamento)) {
				aptoDuplicado = true;
				return true;
			} else {
				apto = ap;
			}
		}
		return false;
	}

	public enum OpcaoID {
		DEPENDE_OPERADORA,
		OCULTAR_ID,
		MOSTRAR_ID
	}

	/**
	 * DEPENDE_OPERADORA sends code 0, OCULTAR_ID sends 0x01 and MOSTRAR_ID sends 0x02.
	 */
	public boolean OcultarID(OpcaoID opcao) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x02 }, "OK"))
			return false;
		byte codigo = 0;
		if (opcao == OpcaoID.MOSTRAR_ID)
			codigo = 0x02;
		else if (opcao == OpcaoID.OCULTAR_ID)
			codigo = 0x01;
		return EnviarReceber(new byte[] { codigo }, "OK");
	}

	/**
	 * For a numeric time, each decimal digit becomes one byte and a zero digit is sent as 10.
	 * Example: 105 gives {1, 10, 5}, and 7 gives {10, 10, 7}. The fixed options use repeated 0x0B
	 * or 0x0A, and the agenda-only option differs by direction (0x01 for incoming calls, 0x03 for
	 * outgoing ones).
	 */
	public byte[] getCodigoConfigLig(Ligacao opcao, int tempo, boolean entrada) {
		byte[] codigo = new byte[3];
		if (opcao == Ligacao.BLOQUEAR) {
			codigo[0] = 0x0B;
			codigo[1] = 0x0B;
			codigo[2] = 0x0B;
		} else if (opcao == Ligacao.SOMENTE_NUMEROS_AGENDA) {
			codigo[0] = 0x0B;
			codigo[1] = 0x0B;
			if (entrada)
				codigo[2] = 0x01;
			else
				codigo[2] = 0x03;
		} else if (opcao == Ligacao.TEMPO_ILIMITADO) {
			codigo[0] = 0x0A;
			codigo[1] = 0x0A;
			codigo[2] = 0x0A;
		} else {
			int c = tempo / 100;
			int d = (tempo % 100) / 10;
			int u = tempo % 10;
			codigo[0] = (byte) ((c == 0) ? Zero : c);
			codigo[1] = (byte) ((d == 0) ? Zero : d);
			codigo[2] = (byte) ((u == 0) ? Zero : u);
		}
		return codigo;
	}

	public boolean ConfigLigEntrada(Ligacao opcao, int tempo) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x04 }, "OK"))
			return false;
		byte[] codigo = getCodigoConfigLig(opcao, tempo, true);
		return EnviarReceber(codigo, "OK");
	}

	public boolean ConfigLigSaida(Ligacao opcao, int tempo) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x05 }, "OK"))
			return false;
		byte[] codigo = getCodigoConfigLig(opcao, tempo, false);
		return EnviarReceber(codigo, "OK");
	}

	/**
	 * ConfigConferencia, ConfigCallback and ConfigTempoCallback share prefix 0x0A 0x06 and differ
	 * only in their payload.
	 */
	public boolean ConfigConferencia(boolean habilitar) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x06 }, "OK"))
			return false;
		byte codigo = (byte) (habilitar ? 0x01 : 0x00);
		return EnviarReceber(new byte[] { 0x02, codigo }, "OK");
	}

	public boolean ConfigCallback(boolean habilitar) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x06 }, "OK"))
			return false;
		byte codigo[] = new byte[1];
		codigo[0] = (byte) (habilitar ? 0x01 : 0x00);
		return EnviarReceber(codigo, "OK");
	}

	public boolean ConfigTempoCallback(int tempo) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x06 }, "OK"))
			return false;
		byte codigo[] = new byte[2];
		codigo[0] = 0x02;
		// The cast keeps the low eight bits, e.g. 300 becomes 44.
		codigo[1] = (byte) tempo;
		return EnviarReceber(codigo, "OK");
	}

	public boolean GravarTempoFlash(int tempo) {
		if (!EnviarReceber(new byte[] { 0x0A, 0x08 }, "OK"))
			return false;
		// Same digit encoding as getCodigoConfigLig: 250 gives {2, 5, 10}.
		byte[] codigo = new byte[3];
		int c = tempo / 100;
		int d = (tempo % 100) / 10;
		int u = tempo % 10;
		codigo[0] = (byte) ((c == 0) ? Zero : c);
		codigo[1] = (byte) ((d == 0) ? Zero : d);
		codigo[2] = (byte) ((u == 0) ? Zero : u);
		return EnviarReceber(codigo, "OK");
	}

	/**
	 * Values shorter than two characters are left-padded ("7" becomes "07"), and only the first
	 * two characters are sent; the DDD field is updated only after the device answers "OK".
	 */
	public boolean GravarDDD(String nro) {
		while (nro.length() < 2)
			nro = "0" + nro;
		if (!EnviarReceber(new byte[] { 0x0A, 0x09 }, "OK"))
			return false;

		byte[] codigo = new byte[2];
		codigo[0] = (byte) Integer.parseInt(nro.substring(0, 1));
		codigo[1] = (byte) Integer.parseInt(nro.substring(1, 2));
		if (EnviarReceber(codigo, "OK")) {
			DDD = nro;
			return true;
		}
		return false;
	}

	public boolean GravarNroPortaria(String nro) {
		if (nro.length() > 5)
			return false;
		
		if (!EnviarReceber(new byte[] { 0x02, 0x0A }, "OK"))
			return false;

		// Unused positions stay 0. Example: "12" gives {1, 2, 0x0C, 0, 0}, and a non-digit such as
		// "A" is sent as 0x0C.
		byte[] codigo = new byte[5];
		for (int i = 0; i < codigo.length; i++) {
			try {
				if (i < nro.length())
				{
					String temp = nro.substring(i, i + 1);
					if(Util.isNumeric(temp))
						codigo[i] = (byte) Integer.parseInt(temp);
					else
						codigo[i] = 0x0C;
				}
				else {
					// only the first position after the number gets the end marker
					codigo[i] = 0x0C;
					break;
				}
			} catch (Exception e) {}
		}
		return EnviarReceber(codigo, "OK");
	}

	/**
	 * Same encoding as GravarDDD but with prefix 0x01 0x0A, and it updates Operadora.
	 */
	public boolean GravarOperadora(String nro) {
		while (nro.length() < 2)
			nro = "0" + nro;
		if (!EnviarReceber(new byte[] { 0x01, 0x0A }, "OK"))
			return false;

		byte[] codigo = new byte[2];
		codigo[0] = (byte) Integer.parseInt(nro.substring(0, 1));
		codigo[1] = (byte) Integer.parseInt(nro.substring(1, 2));
		if (EnviarReceber(codigo, "OK")) {
			Operadora = nro;
			return true;
		}
		return false;
	}

	/**
	 * Needs exactly four characters, and a zero digit is sent as 0x0A, e.g. "1029" gives {1, 10,
	 * 2, 9}. The code is sent twice and both sends must be acknowledged; the final 0x0B is sent
	 * without checking the reply, and the method then returns true.
	 */
	public boolean AlterarSenha(String novaSenha) {
		if (novaSenha.length() != 4)
			return false;
		if (!EnviarReceber(new byte[] { 0x0A, 0x03 }, "OK"))
			return false;
		byte[] codigo = new byte[4];
		for (int i = 0; i < 4; i++) {
			codigo[i] = (byte) Integer.parseInt(novaSenha.substring(i, i + 1));
			if (codigo[i] == 0)
				codigo[i] = Zero;
		}
		util.delay_ms(100);

		if (!EnviarReceber(codigo, "OK"))
			return false;
		util.delay_ms(100);

		if (!EnviarReceber(codigo, "OK"))
			return false;
		util.delay_ms(100);
		codigo = new byte[1];
		codigo[0] = 0x0B;
		Enviar(codigo);
		return true;
	}

	/**
	 * Two digits with zero sent as 10: 25 gives {2, 5} and 30 gives {3, 10}.
	 */
	public boolean ConfigTempoDiscagem(int tempo) {
		if (!EnviarReceber(new byte[] { 0x01, 0x01 }, "OK"))
			return false;
		util.delay_ms(100);
		byte[] codigo = new byte[2];
		int d = tempo / 10;
		int u = tempo % 10;
		codigo[0] = (byte) (d == 0 ? Zero : d);
		codigo[1] = (byte) (u == 0 ? Zero : u);
		return EnviarReceber(codigo, "OK");
	}

	/**
	 * This method and the following one-byte setters share prefix 0x01 plus a selector byte, with
	 * a 100 ms pause before the value is sent.
	 */
	public boolean BloquearRoaming(boolean bloquear) {
		if (!EnviarReceber(new byte[] { 0x01, 0x02 }, "OK"))
			return false;
		util.delay_ms(100);
		byte codigo = (byte) (bloquear ? 1 : 0);
		return EnviarReceber(new byte[] { codigo }, "OK");
	}

	public boolean SubstituirOperadora(boolean substituir) {
		if (!EnviarReceber(new byte[] { 0x01, 0x03 }, "OK"))
			return false;
		util.delay_ms(100);
		byte codigo = (byte) (substituir ? 1 : 0);
		return EnviarReceber(new byte[] { codigo }, "OK");
	}

	public boolean ConfigVolumeRX(int vol) {
		if (!EnviarReceber(new byte[] { 0x01, 0x04 }, "OK"))
			return false;
		util.delay_ms(100);
		byte codigo = (byte) vol;
		return EnviarReceber(new byte[] { codigo }, "OK");
	}

	public boolean ConfigVolumeTX(int vol) {
		if (!EnviarReceber(new byte[] { 0x01, 0x05 }, "OK"))
			return false;
		util.delay_ms(100);
		byte codigo = (byte) vol;
		return EnviarReceber(new byte[] { codigo }, "OK");
	}

	public boolean ConfigAjusteEco(int valor) {
		if (!EnviarReceber(new byte[] { 0x01, 0x06 }, "OK"))
			return false;
		util.delay_ms(100);
		byte codigo = (byte) valor;
		return EnviarReceber(new byte[] { codigo }, "OK");
	}

	public boolean ConfigRepetirDTMF(boolean habilitar) {
		if (!EnviarReceber(new byte[] { 0x01, 0x07 }, "OK"))
			return false;
		util.delay_ms(100);
		byte codigo = (byte) (habilitar ? 1 : 0);
		return EnviarReceber(new byte[] { codigo }, "OK");
	}

	public boolean ConfigBloqNumerosAgenda(boolean habilitar) {
		if (!EnviarReceber(new byte[] { 0x01, 0x08 }, "OK"))
			return false;
		util.delay_ms(100);
		byte codigo = (byte) (habilitar ? 1 : 0);
		return EnviarReceber(new byte[] { codigo }, "OK");
	}

	/**
	 * ConfigRele and TestarRele share the prefix 0x02 0x00; the test passes true to toBytes and
	 * expects "LOK" instead of "OK".
	 */
	public boolean ConfigRele(ConfigRele cr) {
		if (!EnviarReceber(new byte[] { 0x02, 0x0 }, "OK"))
			return false;
		util.delay_ms(200);
		return EnviarReceber(cr.toBytes(false), "OK", 500, 3);
	}
	
	public boolean TestarRele(ConfigRele cr) {
		if (!EnviarReceber(new byte[] { 0x02, 0x0 }, "OK"))
			return false;
		util.delay_ms(200);
		return EnviarReceber(cr.toBytes(true), "LOK", 500, 3);
	}

	/**
	 * Returns true even when the command is not acknowledged.
	 */
	public boolean RestaurarPadroesFabrica() {
		if (EnviarReceber(new byte[] { 0x09, 0x09 }, "OK")) {
			util.delay_ms(100);
			Finalizar(100, 3);
		}
		return true;
	}
	
	/**
	 * Also reset to -113 at the start of each SolicitarNivel call, so a failed reading leaves that
	 * value.
	 */
	public int antena_dBm = -113;
	/**
	 * Maps -113 to 0 and 0 to 100 with integer division. Example: -51 gives 5100/113 = 45, and 100
	 * - 45 = 55.
	 */
	public int getAntenaPorcentagem() {
		int porc = antena_dBm * -1;
		porc = porc * 100 / 113;
		porc = 100 - porc;
		return porc;
	}
	
	/**
	 * The reply has "NIVEL" and commas removed, and the remaining integer n becomes 2n - 113.
	 * Example: n = 31 gives -51, which getAntenaPorcentagem reports as 55. A non-integer reply
	 * returns false.
	 */
	public boolean SolicitarNivel() {
		antena_dBm = -113;
		if(!EnviarReceber(new byte[] { 'N', 'V' }, "NIVEL"))
			return false;
		respostaBuffer = respostaBuffer.replace("NIVEL", "").trim();
		respostaBuffer = respostaBuffer.replace(",", "").trim();
		if(Util.isInteiro(respostaBuffer))
		{
			antena_dBm = Integer.parseInt(respostaBuffer);
		}
		else
			return false;
		antena_dBm *= 2;
		antena_dBm -= 113;
		return true;
	}
}
