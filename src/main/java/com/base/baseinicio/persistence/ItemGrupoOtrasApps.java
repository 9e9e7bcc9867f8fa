package com.base.baseinicio.persistence;

/**
 * Grupo de la pantalla de otras apps: número de grupo (el mismo que App.getNumGrupo())
 * y nombre de la imagen que lo encabeza.
 */
public class ItemGrupoOtrasApps
{
	private int numGrupo;
	private String nombreImagen;

	public ItemGrupoOtrasApps()
	{
		this.numGrupo = 0;
		this.nombreImagen = "";
	}

	public ItemGrupoOtrasApps(int numGrupo, String nombreImagen)
	{
		this.numGrupo = numGrupo;
		this.nombreImagen = nombreImagen;
	}

	public int getNumGrupo() {
		return numGrupo;
	}

	public String getNombreImagen() {
		return nombreImagen;
	}
}
