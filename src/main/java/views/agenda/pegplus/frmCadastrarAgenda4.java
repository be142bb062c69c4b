/*
 * The agenda entry form for the PEG4, which holds four numbers per apartment; see
 * frmCadastrarAgenda.
 */
package views.agenda.pegplus;

import java.awt.Frame;

import models.ApartamentoPEG;

public class frmCadastrarAgenda4 extends frmCadastrarAgenda {

    public frmCadastrarAgenda4(Frame parent, ApartamentoPEG ap) {
        super(parent, ap, 4);
    }
}
