/*
 * Loads agenda lines, given as arrays of CSV fields, into ApartamentoPEG while a simulated PEG
 * Plus with a chosen firmware version is the shared device. The tests then check the stored
 * apartment, the formatted numbers and the byte frames. Under version "100" a line has DDD
 * columns; under "309" a line with only numbers is read with empty DDDs.
 */
package models;

import static org.junit.Assert.*;

import org.junit.Test;

import views.SoftCellPro;
import views.frmPrincipal;

/** The CSV, frame and display rules that agenda import, export and recording rest on. */
public class ApartamentoPEGTest {

    /** Makes a PEG Plus of the given firmware version the shared device, as a login does. */
    static void equipamento(String versao) {
        ITCell itcell = new ITCell();
        itcell.peg = new PEG(null, "PGC");
        itcell.peg.Versao = versao;
        // Both static references are set, so code that reads the device through either class sees
        // this one.
        frmPrincipal.itcell = SoftCellPro.itcell = itcell;
    }

    @Test
    public void linhaComDddCarregaEFormataOsNumeros() {
        equipamento("100");
        ApartamentoPEG ap = new ApartamentoPEG();
        assertTrue(ap.CarregarLinhaCSV(new String[] { "101", "43", "33334444", "11", "987654321" }));
        assertEquals("101", ap.Apartamento);
        assertEquals("(43) 3333-4444", ap.getNro1Completo());
        assertEquals("(11) 9-8765-4321", ap.getNro2Completo());
        // An empty third slot formats as "--".
        assertEquals("--", ap.getNro3Completo());
        assertArrayEquals(new byte[] { 10, 10, 1, 10, 1 }, ap.getApto());
        assertArrayEquals(new byte[] { 4, 3, 3, 3, 3, 3, 4, 4, 4, 4 }, ap.getNro1());
    }

    @Test
    public void linhaRuimERecusada() {
        equipamento("100");
        // All four are refused: a header row, a line with too few columns, a three-digit number,
        // and a DDD that contains a letter.
        assertFalse(new ApartamentoPEG().CarregarLinhaCSV(new String[] { "Apto.", "1º DDD", "1º Nro" }));
        assertFalse(new ApartamentoPEG().CarregarLinhaCSV(new String[] { "101", "43" }));
        assertFalse(new ApartamentoPEG().CarregarLinhaCSV(new String[] { "101", "43", "123" }));
        assertFalse(new ApartamentoPEG().CarregarLinhaCSV(new String[] { "101", "4a", "33334444" }));
    }

    @Test
    public void exportacaoLeLinhaSemDdd() {
        equipamento("309");
        ApartamentoPEG ap = new ApartamentoPEG();
        assertTrue(ap.CarregarLinhaCSV(new String[] { "7", "33334444", "987654321" }));
        assertEquals("", ap.DDD1);
        assertEquals("3333-4444", ap.getNro1Completo());
        assertEquals("9-8765-4321", ap.getNro2Completo());
    }
}
