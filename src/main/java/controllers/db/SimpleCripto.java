/*
 * Reversible byte transform: Encode adds the repeating Key bytes to the data and passes the result
 * to Base64.encode. Decode calls Base64.decode and subtracts the same bytes.
 */
package controllers.db;

public class SimpleCripto {

    public byte[] Key = {0, 0, 0, 0, 0, 0, 0, 0, 0}; // Chave de exemplo; defina a real via setKey.

    public void setKey(byte[] nKey) {
        Key = nKey;
    }

    public String Encode(String sData) {
        // The String versions convert through the platform default charset.
        return new String(Encode(sData.getBytes()));
    }

    public String Decode(String sData) {
        return new String(Decode(sData.getBytes()));
    }

    public byte[] Encode(byte[] data) {
        try {
            // Changes the caller's array in place; byte addition wraps modulo 256 and Decode's
            // subtraction undoes it. With a 3-byte key, index 4 uses Key[1].
            for (int i = 0; i < data.length; i++) {
                data[i] += Key[i % Key.length];
            }

            data = String.valueOf(Base64.encode(data)).getBytes();
        } catch (Exception e) {
            System.err.println("Falha ao codificar, descrição:\n" + e);
        }

        return data;
    }

    public byte[] Decode(byte[] data) {
        try {
            data = Base64.decode(new String(data));

            for (int i = 0; i < data.length; i++) {
                data[i] -= Key[i % Key.length];
            }
        } catch (Exception e) {
            System.err.println("Falha ao decodificar, descrição:\n" + e);
        }

        return data;
    }
}
