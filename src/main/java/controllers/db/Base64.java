/*
 * Standard Base64 used by SimpleCripto for the encrypted fields of the ini files.
 */
package controllers.db;

public class Base64 {
    public static char[] encode(byte[] dados) {
        return java.util.Base64.getEncoder().encodeToString(dados).toCharArray();
    }

    public static byte[] decode(String texto) {
        return java.util.Base64.getDecoder().decode(texto);
    }
}
