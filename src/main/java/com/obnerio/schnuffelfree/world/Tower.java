/*
 * Builds a tower from a list of TowerPart objects and passes each scroll position to every part.
 * Drawing paints a centered base texture first and the parts on top of it. Each init call replaces
 * the whole list, so calling it again (as the stage does on a crash) starts over with new parts.
 */
package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Tower 
{	
	private List<TowerPart> m_parts;
	private final int NUM_PARTS = 4;
	
	public Tower()
	{
		init();
	}
	
	public void init()
	{
		// Every part shares one height taken from the tower ground texture.
		int tower_part_height = Texture.getTextureHeight(Texture.TEXTURE_TOWER_GROUND);
		
		m_parts = new ArrayList<TowerPart>();
		for(int i=0; i<NUM_PARTS; i++)
		{
			m_parts.add(new TowerPart(tower_part_height,i,NUM_PARTS));
		};
	}
	
	public void setPos( int pos )
	{
		Iterator<TowerPart> iter = m_parts.iterator();
		while(iter.hasNext())
		{
			(iter.next()).setPosY(pos);
		};
	}
	
	public void draw(Canvas c)
	{
		int base_width   = Texture.getTextureWidth(Texture.TEXTURE_TOWER_BASE);
		int base_xpos    = (MyAppData.m_screen_width - base_width) / 2;	
		
		// The base is stretched to the game height plus 20 and drawn before the parts so they
		// cover it. For example, a 480-wide screen and a 200-wide base put it at x = 140.
		Texture.draw(c, Texture.TEXTURE_TOWER_BASE, base_xpos,0,base_width,MyAppData.m_game_height+20);
	
		Iterator<TowerPart> iter = m_parts.iterator();
		while(iter.hasNext())
		{
			(iter.next()).draw(c);
		};
	}
}
