/*
 * File chooser filter that shows directories and the files whose names end in one of the given
 * extensions, such as "csv" for the agenda import and export.
 */
package controllers;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {
    private String descricao;
    private String[] extensoes;

    public ExtensionFileFilter(String descricao, String[] extensoes) {
        this.descricao = descricao;
        this.extensoes = extensoes;
    }

    @Override
    public boolean accept(File arquivo) {
        if (arquivo.isDirectory()) return true;
        for (String ext : extensoes) {
            if (arquivo.getName().endsWith("." + ext)) return true;
        }
        return false;
    }

    @Override
    public String getDescription() { return descricao; }
}
