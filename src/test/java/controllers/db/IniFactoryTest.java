package controllers.db;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The ini file keeps the fields named in arrCriptografar encrypted and reads them back. */
public class IniFactoryTest {

    public static class Ini extends IniFactory {
        public String Senha = "";
        public String Operadora = "";

        public Ini() { arrCriptografar = new String[] { "Senha" }; }
    }

    @Test
    public void senhaGravadaCriptografadaVoltaNaLeitura() throws Exception {
        File f = File.createTempFile("softcell", ".ini");
        f.deleteOnExit();
        Ini gravado = new Ini();
        gravado.Senha = "5600";
        gravado.Operadora = "41";
        assertTrue(gravado.Salvar(f.getPath()));
        String texto = new String(Files.readAllBytes(f.toPath()));
        assertTrue(texto.contains("41"));
        assertFalse(texto.contains("5600"));
        Ini lido = new Ini();
        assertTrue(lido.Abrir(f.getPath()));
        assertEquals("5600", lido.Senha);
        assertEquals("41", lido.Operadora);
    }
}
