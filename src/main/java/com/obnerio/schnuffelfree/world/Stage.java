package com.obnerio.schnuffelfree.world;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.Log;

import com.obnerio.schnuffelfree.MyAppData;
import com.obnerio.schnuffelfree.R;
import com.obnerio.schnuffelfree.custom.MyResources;

/**
 * The Stage class contains the stage object.
 * This object is responsible to manage all stage objects for the game
 */
public class Stage 
{

	private static int 		m_game_mode = 0;	// game mode 

	public static final int GAME_MODE_NONE 		= -1; // selection mode (no stage)
	public static final int GAME_MODE_READY 	=  0; // show ready state
	public static final int GAME_MODE_PAUSE 	=  1; // show pause screen
	public static final int GAME_MODE_RUN   	=  2; // normal running state
	public static final int GAME_MODE_WIN   	=  3; // show win animation
	public static final int GAME_MODE_GAME_OVER =  4; // show "game over" screen
	public static final int GAME_MODE_FALL 		=  5; // falls from tower
	public static final int GAME_MODE_CRASH 	=  6; // falls at tower garden
	public static final int GAME_MODE_CONTINUE  =  7; // continue next level

	private int 		m_ypos      = 0;	// player y position
	private int 		m_ypos_fall = 0;	// player y position for level fall
	private int 		m_speed_normal = 4 * 40; // normal movement speed (up/down)
	private int 		m_speed_double = 8 * 40; // double movement speed (up/down)
	private int 		m_speed_fall = -4 * 40 / 10; // fall speed (down)
	private int 		m_speed_xmove = 10; // left and right speed 
	private int 		m_speed = m_speed_double;// movement speed (up/down)
	private int 		m_move_limit;
	private int 		m_poison_timer = 0;
	private int 		m_turbo_timer = 0;
	private int 		m_block_timer = 0;

	Level m_level;
	Foreground m_foreground;
	Background m_background;
	Tower m_tower;
	private Hero m_hero;					// game hero
	private UserInterface m_user_interface;	// in game interface
	private Context context;

	/*
	 * Init the stage
	 * @param c context
	 */
	public Stage(Context c)
	{
		context = c;
		try
		{
			// Init level data
			Resources res = context.getResources();
			LevelPart.loadLevelParts(MyResources.getBinary(res, R.raw.data),
					MyResources.getBinary(res, R.raw.rule));
			// 450 parts, the first 3 in fixed order.
			LevelPart.createRandomParts(450, 3);
		} catch (Exception e)
		{
			Log.d("Stage", "Cant load level data: " + e);
			// On failure init() is skipped, so the stage objects stay null.
			return;
		}
		init();
	}

	/*
	 * Init game stage
	 */
	public void init()
	{
		m_background = new Background();
		m_foreground = new Foreground();
		m_tower = new Tower();
		m_level = new Level();
		m_hero = new Hero();
		
		m_move_limit = (MyAppData.m_game_height - (Texture.getHeight(Texture.ANIM_SCHNUFFEL_JUMP))) >> 1;
		m_user_interface = new UserInterface(context);
		
		// init level dependent values
		int main_speed = Texture.getHeight(Texture.ANIM_CARROT);
		m_speed_normal = (int) (main_speed * 1.8f);
		// Speeds scale with the height of the carrot so play feels the same on every screen size.
		m_speed_double = main_speed << 2;
		m_speed_fall = -(m_speed_normal / 8);
		// Negative value reverses the tilt direction given to moveX.
		m_speed_xmove = -(main_speed/28);
		m_speed = m_speed_double;

		m_poison_timer = 0;
		m_turbo_timer = 0;
	}

	/**
	 * Scroll the stage level
	 * @param ypos
	 */
	private void setLevelYPos(int ypos)
	{
		// move the level
		m_background.setPos(ypos >> 6);
		m_foreground.setPos(ypos >> 5);
		m_tower.setPos(ypos >> 4);
		m_level.setPos(ypos >> 2);
	}

	/**
	 * Set the y position
	 * @param ypos
	 */
	private void setYPos(int ypos)
	{
		switch (m_game_mode)
		{
		case GAME_MODE_RUN:
			// heroe on visible scene?
			if (ypos > m_move_limit)
			{
				// scroll screen only
				setLevelYPos(ypos - m_move_limit);
				m_hero.setYPos(m_move_limit);
			} else
			{
				// only moves heroe
				setLevelYPos(0);
				m_hero.setYPos(ypos);
			}

			// trigger end
			if (LevelPart.bLastPart)
			{
				// double speed
				m_speed = m_speed_double;
				MyAppData.playSound(MyAppData.SOUND_TURBO);
				MyAppData.playSound(MyAppData.SOUND_WIN);
				setGameMode(GAME_MODE_WIN);
			}
			break;
		case GAME_MODE_WIN:
			// heroe on visible firework scene?

			if (ypos > m_move_limit)
			{
				// scroll screen only
				setLevelYPos(ypos - m_move_limit);
				m_hero.setYPos(m_move_limit);
			} else
			{
				// only moves heroe
				setLevelYPos(0);
				m_hero.setYPos(ypos);
			}
			break;
			// falling from tower?
		case GAME_MODE_FALL:
			// only scroll fall
			m_hero.setYPos(ypos);
			break;
		case GAME_MODE_CRASH:
			// scroll level AND hero
			setLevelYPos(0);
			m_hero.setYPos(ypos);
			break;
		}
	}

	/**
	 * Move the hero on X axis
	 */
	public void moveX(float speed_x)
	{
		if (m_game_mode != GAME_MODE_RUN)
		{
			return;
		}

		m_hero.moveX((int) (m_speed_xmove * speed_x));
	}

	/**
	 * Move game stage
	 * NOTE: If you change the update and draw methods please remember that you can not draw in a update method and vice versa
	 */
	public void update()
	{
		
		// game paused?
		if (m_game_mode == GAME_MODE_PAUSE)
		{
		} else
		{
			// check game state
			updateGameState();
			
			m_background.update();
			m_foreground.update();
			
			// updates level parts
			if (m_game_mode != GAME_MODE_GAME_OVER)
			{
				m_level.update();
				m_hero.update();
			}
		}		
	}

	/**
	 * depending on the game state update the stage
	 */
	private void updateGameState()
	{
		int coin_mask, mid;

		switch (m_game_mode)
		{
		case GAME_MODE_READY:
			m_speed = 0;
			m_ypos = 0;
			m_hero.setAnim(Texture.ANIM_SCHNUFFEL_STAND);
			break;
		case GAME_MODE_WIN:
			m_ypos += m_speed;

			// "falling" animation
			if (m_speed > m_speed_normal)
			{
				m_hero.setAnim(Texture.ANIM_SCHNUFFEL_FLY);
			}

			setYPos(m_ypos);

			// calculate center of screen
			mid = (MyAppData.m_screen_width - Texture
					.getWidth(Texture.ANIM_SCHNUFFEL_FLY)) >> 1;

			// on left side of screen?
			if (m_hero.getX() < mid)
			{
				m_hero.moveX(1);
			} else if (m_hero.getX() > mid)
			{
				m_hero.moveX(-1);
			}
			break;
		case GAME_MODE_RUN:
			coin_mask = getCoinMask();

			// check for milk
			if ((coin_mask & Level.COIN_NORMAL) == Level.COIN_NORMAL)
			{
				// at least normal speed!
				if (m_speed < m_speed_normal)
				{
					m_speed = m_speed_normal;
				}
				MyAppData.playSound(MyAppData.SOUND_CARROT);
			}

			// special cases with special flowers => flying!
			if ((coin_mask & Level.COIN_TURBO) == Level.COIN_TURBO)
			{
				// While poisoned, flowers end the whole run step early, so nothing below runs this
				// update.
				if (m_poison_timer > 0)
					break;
				if (m_speed < m_speed_double)
				{
					m_speed = m_speed_double;
					MyAppData.playSound(MyAppData.SOUND_TURBO);
				}
				m_turbo_timer = 30;
			}

			// check for blocking elements
			if ((coin_mask & Level.COIN_BLOCK) == Level.COIN_BLOCK)
			{
				// The block timer keeps a bomb that stays overlapped from stopping or bouncing the
				// hero every update.
				if (m_block_timer == 0)
				{
					if (m_speed > 0)
					{
						m_speed = 0;
						// Pushes the hero back by the bomb hit height so it leaves the overlap.
						m_ypos = m_ypos
								- Texture.getHitHeight(Texture.ANIM_MUFFEL);
						MyAppData.playSound(MyAppData.SOUND_BLOCK);
					} else if (m_speed < 0)
					{
						// Falling onto a bomb bounces the hero upward.
						m_speed = -m_speed;
						MyAppData.playSound(MyAppData.SOUND_BLOCK);
					}
					m_turbo_timer = 0;
					m_block_timer = 20;
				}
			}

			// poison carrots => slow down!
			if ((coin_mask & Level.COIN_POISON) == Level.COIN_POISON)
			{
				// turbo with normal speed?
				if (m_speed > m_speed_normal)
				{
					m_speed = m_speed_normal;
					MyAppData.playSound(MyAppData.SOUND_POISON);
				}
				m_turbo_timer = 0;
				m_poison_timer = 30;
			}

			// animation for falling or for turbo
			if (m_speed > m_speed_normal)
			{
				m_hero.setAnim(Texture.ANIM_SCHNUFFEL_FLY);
			}
			// no turbo and no garden falling
			else
			{
				if (m_speed >= 0)
				{
					if (m_poison_timer == 0)
					{
						m_hero.setAnim(Texture.ANIM_SCHNUFFEL_JUMP);
					} else
					{
						m_hero.setAnim(Texture.ANIM_SCHNUFFEL_JUMP_POISON);
					}
				} else
				{
					// falling from tower
					if (m_speed < -m_speed_double)
					{
						// falling from tower?
						if (m_ypos >> 4 > MyAppData.m_game_height)
						{
							setGameMode(GAME_MODE_FALL);
							MyAppData.playSound(MyAppData.SOUND_FALL);
						
							// calculate fall position
							m_ypos_fall = m_move_limit;
						}			
					} 
					else
					{
						// falling to tower garden
						m_hero.setAnim(Texture.ANIM_SCHNUFFEL_FALL);
					}
				}
			}

			// calculate y position
			m_ypos += m_speed;
						
			// game over?
			if (m_ypos < 0)
			{
				m_speed = 0;
				m_ypos = 0;
				m_ypos_fall = 0;
				m_hero.setAnim(Texture.TEXTURE_SCHNUFFEL_CRASH);
				setGameMode(GAME_MODE_GAME_OVER);
				MyAppData.playSound(MyAppData.SOUND_CRASH);
			}

			// no turbo?
			if (m_turbo_timer == 0)
			{
				// fall down
				m_speed += m_speed_fall;
			}

			// set player y position
			setYPos(m_ypos);

			// handle times
			if (m_poison_timer > 0)
			{
				// Poison costs a point per update while it lasts; turbo earns one.
				m_poison_timer--;
				MyAppData.m_points--;
			}
			if (m_turbo_timer > 0)
			{
				m_turbo_timer--;
				MyAppData.m_points++;
			}
			if (m_block_timer > 0)
			{
				m_block_timer--;
			}
			break;
		case GAME_MODE_FALL:
			m_speed = -m_speed_normal;
			m_ypos_fall += m_speed;

			// the garden ground
			if (m_ypos_fall < 0)
			{
				m_speed = 0;
				m_ypos_fall = MyAppData.m_game_height;
				setGameMode(GAME_MODE_CRASH);
			}
			setYPos(m_ypos_fall);
			break;
		case GAME_MODE_CRASH:
			m_speed = -m_speed_normal;
			m_ypos_fall += m_speed;
			// the garden ground
			if (m_ypos_fall < 0)
			{
				m_speed = 0;
				m_ypos = 0;
				m_ypos_fall = 0;
				m_hero.setAnim(Texture.TEXTURE_SCHNUFFEL_CRASH);
				setGameMode(GAME_MODE_GAME_OVER);
				MyAppData.playSound(MyAppData.SOUND_CRASH);
			}
			setYPos(m_ypos_fall);
			break;
		}
	}

	/**
	 * Set new game mode
	 * @param game_mode
	 */
	public void setGameMode(int game_mode)
	{
		m_game_mode = game_mode;
		switch (m_game_mode)
		{
		case GAME_MODE_RUN:
			// Every start or restart gives a strong first push of three times normal speed.
			m_speed = m_speed_normal * 3;
			break;
		case GAME_MODE_CRASH:
			m_hero.resetXPos();
			m_tower.init();
			break;
		case GAME_MODE_GAME_OVER:
			m_speed = 0;
			m_ypos = 0;
			m_ypos_fall = 0;
			m_hero.setAnim(Texture.TEXTURE_SCHNUFFEL_CRASH);
			break;
		case GAME_MODE_CONTINUE:
			// Continue is stored as run directly, so the run start speed is not applied.
			m_game_mode = GAME_MODE_RUN;
			break;
		}
	}

	/**
	 * get the bit field with the coins hit by the hero
	 */
	public int getCoinMask()
	{
		// retrieve coins from level (hero texture)
		return m_level.checkCollision(Texture.ANIM_SCHNUFFEL_JUMP, m_hero.getX(),
				m_hero.getY());
	}

	/**
	 * Return current game mode
	 */
	public int getGameMode()
	{
		return m_game_mode;
	}

	/**
	 * Draws the stage
	 */
	public void draw(Canvas c)
	{
		// draw the background
		m_background.draw(c);
		m_tower.draw(c);
		m_foreground.draw(c);
		m_level.draw(c);
		m_hero.draw(c);		
		m_user_interface.draw(c);
	}

}
