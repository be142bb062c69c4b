/*
 * Saves a small ini class with IniFactory's Salvar, reads it back with Abrir, and checks the
 * results. Senha, the one field named in arrCriptografar, must never appear as plain text, while
 * Operadora, a Float and a Boolean come back as written. A second test checks that Abrir and
 * CarregarCampos give each line to the field with exactly its name.
 */
package controllers.db;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The ini file keeps the fields named in arrCriptografar encrypted and reads every field back. */
public class IniFactoryTest {

    /**
     * Each public field is saved as a "Name = value;" line, as the saved text checked below shows.
     */
    public static class Ini extends IniFactory {
        public String Senha = "";
        public String Operadora = "";
        public String SubOperadora = "";
        public Float Volume = 0f;
        public Boolean Eco = false;

        public Ini() { arrCriptografar = new String[] { "Senha" }; }
    }

    @Test
    public void senhaGravadaCriptografadaECamposBoxedVoltamNaLeitura() throws Exception {
        File f = File.createTempFile("softcell", ".ini");
        f.deleteOnExit();
        Ini gravado = new Ini();
        gravado.Senha = "5600";
        gravado.Operadora = "41";
        gravado.Volume = 2.5f;
        gravado.Eco = true;
        assertTrue(gravado.Salvar(f.getPath()));
        String texto = new String(Files.readAllBytes(f.toPath()));
        assertTrue(texto.contains("41"));
        // With only Senha listed for encryption, "41" must appear in the file and "5600" must not.
        assertFalse(texto.contains("5600"));
        assertTrue(texto, texto.contains("Volume = 2.5;") && texto.contains("Eco = true;"));
        Ini lido = new Ini();
        assertTrue(lido.Abrir(f.getPath()));
        assertEquals("5600", lido.Senha);
        assertEquals("41", lido.Operadora);
        assertEquals(2.5f, lido.Volume, 0);
        assertTrue(lido.Eco);
    }

    @Test
    public void linhaDesconhecidaOuNomeContidoEmOutroNaoTrocamNemPerdemCampos() throws Exception {
        File f = File.createTempFile("softcell", ".ini");
        f.deleteOnExit();
        // SubOperadora comes before Operadora, a name it contains, and an unknown Comentario key
        // sits between them. The values must still land as 12 and 41.
        Files.write(f.toPath(), "SubOperadora = 12;\r\nComentario = x;\r\nOperadora = 41;\r\n".getBytes());
        Ini lido = new Ini();
        assertTrue(lido.Abrir(f.getPath()));
        assertEquals("12", lido.SubOperadora);
        assertEquals("41", lido.Operadora);
        // After Abrir, the file still holds the Operadora line at the start of a line.
        assertTrue(new String(Files.readAllBytes(f.toPath())).contains("\nOperadora = 41;"));
        Ini dados = new Ini();
        // CarregarCampos takes lines that are already split and applies the same matching without
        // a file.
        assertTrue(dados.CarregarCampos(new String[] { "SubOperadora = 12;", "Operadora = 41;" }));
        assertEquals("12", dados.SubOperadora);
        assertEquals("41", dados.Operadora);
    }
}
