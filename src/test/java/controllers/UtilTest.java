package controllers;

import static org.junit.Assert.*;

import org.junit.Test;

/** Time, date-span and IP checks read each part of the text from its own place. */
public class UtilTest {

    @Test
    public void horaConfereMinutosESegundos() {
        assertTrue(Util.verificaHora("23:59:59"));
        assertTrue(Util.verificaHora("0930"));
        assertFalse(Util.verificaHora("12:75"));
        assertFalse(Util.verificaHora("12:30:75"));
    }

    @Test
    public void diferencaDeDatasAtravessaOAno() {
        assertEquals(32, new Util().dataDiferenca("20241231", "20250201"));
    }

    @Test
    public void ipPrecisaDeQuatroPartesNumericas() {
        assertTrue(Util.isIP("192.168.0.10"));
        assertFalse(Util.isIP("192.168.0"));
        assertFalse(Util.isIP("servidor.local"));
    }
}
