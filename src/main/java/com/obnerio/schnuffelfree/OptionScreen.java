/*
 * An Android activity for the options screen: intro, music and sound checkboxes and a
 * five-language radio group on a scrolling background, with a back softkey and an ad banner below.
 * onCreate loads the settings before building the views, so each control starts from the stored
 * values. The checkbox listeners change the MyAppData flags at once, but those flags are saved
 * only by the back button or by a language change. A language change also applies the new locale
 * and closes the screen. bNextScreen tells onPause whether the screen is left for another screen
 * of this app, in which case the music keeps playing.
 */
package com.obnerio.schnuffelfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.MASTAdView.MASTAdView;
import com.obnerio.schnuffelfree.custom.MyCheckBox;
import com.obnerio.schnuffelfree.custom.MyLabel;
import com.obnerio.schnuffelfree.custom.MyRadioButton;
import com.obnerio.schnuffelfree.custom.MyTextButton;

public class OptionScreen extends Activity
{
	private MASTAdView adserverView;
	private LinearLayout mainLayout;
	Context context;
	Resources res;
	/**
	 * Set just before this activity opens or returns to another screen, so onPause keeps the music
	 * running; cleared again in onResume.
	 */
	boolean bNextScreen = false;	

	@Override
    public void onCreate(Bundle savedInstanceState)
	{
    	super.onCreate(savedInstanceState);
    	
    	context = this;
        res = context.getResources();        

        // Lade Daten
        MyAppData.loadSettings( context );
                
    	View options = initOption();
        setContentView( options );
    }
	
    private View initOption()
    {    	
    	// The background is cropped to the screen size, so MyAppData.setDimensions must already
    	// have run.
    	BitmapDrawable image = new BitmapDrawable(MyAppData.getBitmap( res, R.drawable.help ));

    	mainLayout = new LinearLayout( this );
		mainLayout.setLayoutParams( new ViewGroup.LayoutParams ( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		mainLayout.setOrientation( LinearLayout.VERTICAL);
		mainLayout.setGravity( Gravity.CENTER_HORIZONTAL );
		mainLayout.setBackgroundDrawable(image);

		// BOOK 1 - Scroll View
		ScrollView scrollView = new ScrollView( context );
		scrollView.setScrollbarFadingEnabled( true );
		scrollView.setBackgroundResource( R.drawable.paper);
		scrollView.setVerticalScrollBarEnabled( false );
		scrollView.setSmoothScrollingEnabled( true );
		scrollView.scrollTo(0, 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams ( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
		// Weight 1 lets the scroll view take all the height left over after the softkey row and
		// the ad banner.
		lp.weight = 1;
		mainLayout.addView( scrollView, lp );
    	
		// BOOK 2 - Hauptmenü als TableLayout
		TableLayout menuLayout = new TableLayout(this);
		menuLayout.setGravity( Gravity.LEFT );
		scrollView.addView( menuLayout );
		
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams ( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		buttonLayoutParams.setMargins( 20, 10, 0, 0);

		// LABEL 0
		TableRow settings_row = new TableRow(this);		
		menuLayout.addView( settings_row, buttonLayoutParams );						
			
//---------------------------------------------------------
	    // Einstellungstext
//---------------------------------------------------------
		MyLabel setLabel = new MyLabel(this, getString( R.string.button_settings )  );
		setLabel.setGravity(Gravity.CENTER);
		settings_row.addView(setLabel);
				
		// CHECKBOX - Intro
		TableRow intro_row = new TableRow(this);
		intro_row.setPadding( 20, 0, 0, 0);		
		menuLayout.addView( intro_row, buttonLayoutParams );							
		final MyCheckBox cbIntro = new MyCheckBox(this, getString( R.string.button_intro_on ) );
		// Initial states are set before any listener is attached, so building the screen fires no
		// click sounds or music changes.
		cbIntro.setChecked( MyAppData.isIntroOn() );
		intro_row.addView( cbIntro );	
		
		// CHECKBOX - Musik
		TableRow music_row = new TableRow(this);
		music_row.setPadding( 20, 0, 0, 0);
		menuLayout.addView( music_row, buttonLayoutParams );							
		final MyCheckBox cbMusic = new MyCheckBox(this, getString( R.string.button_music_on ) );
		cbMusic.setChecked( MyAppData.isMusicOn() );
		music_row.addView( cbMusic );			
				
		// CHECKBOX - Sound
		TableRow sound_row = new TableRow(this);
		sound_row.setPadding( 20, 0, 0, 20);		
		menuLayout.addView( sound_row, buttonLayoutParams );							
		final MyCheckBox cbSound = new MyCheckBox(this, getString( R.string.button_sound_on ) );
		cbSound.setChecked( MyAppData.isSoundOn() );
		sound_row.addView( cbSound );	

//---------------------------------------------------------
	    // Sprachtext
//---------------------------------------------------------
		TableRow label_row = new TableRow(this);
		menuLayout.addView( label_row, buttonLayoutParams );						
		MyLabel langLabel = new MyLabel(this, getString( R.string.button_lang )  );
		langLabel.setGravity(Gravity.CENTER);
		label_row.addView(langLabel);
				
		// RADIO BUTTONS	
		TableRow lang_row = new TableRow(this);
		lang_row.setPadding( 20, 0, 0, 0);		
		menuLayout.addView( lang_row, buttonLayoutParams );							
		lang_row.addView( getRadioGroup() );

//---------------------------------------------------------
	    // Softkeys erstellen
//---------------------------------------------------------
    		RelativeLayout softkeyLayout = new RelativeLayout( this );
    		softkeyLayout.setGravity( Gravity.BOTTOM );
    		mainLayout.addView( softkeyLayout );
			
			MyTextButton softkey_left = new MyTextButton(this, MyAppData.FONT_ID_SMALL, getString( R.string.button_back ) );
			RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
			bp.addRule( RelativeLayout.ALIGN_LEFT, 1 );
			softkeyLayout.addView( softkey_left, bp );			
		
			final MyTextButton softkey_right = new MyTextButton(this, MyAppData.FONT_ID_SMALL, "Set Color" );
			// Hidden, so it receives no clicks and its listener does not run while it stays
			// hidden.
			softkey_right.setVisibility( View.INVISIBLE );				
			bp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
			bp.addRule( RelativeLayout.ALIGN_PARENT_RIGHT, 1 );
			softkeyLayout.addView( softkey_right, bp );		
			
    	    // Ad Server
    	    adserverView = new MASTAdView( this, MyAppData.adServerSite, MyAppData.adServerZone ); 
    	    // The same id that the left softkey's ALIGN_LEFT rule refers to.
    	    adserverView.setId( 1 );
    	    
    	    // Setze Parameter für Layoutparameter
    	    setAdLayoutParams();    	    	
    		mainLayout.addView( adserverView );

    	    // Update Adserver
    	    adserverView.update();
			
//-------------------------------------------------------------------------------------
// Button Events (Intro, sound, music und back)
//-------------------------------------------------------------------------------------

		cbIntro.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				MyAppData.setIntro( isChecked );
				MyAppData.playSound( MyAppData.SOUND_CLICK );
			}
		});
		
		cbMusic.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The flag is set first, because playMusic checks it; the click plays whichever
				// way the box was changed.
				MyAppData.setMusic( isChecked );
				MyAppData.playSound( MyAppData.SOUND_CLICK );
				if ( isChecked == true )
					MyAppData.playMusic( MyAppData.SOUND_MUSIC2 );
				else
					MyAppData.stopMusic( );
			}
		});
		
		cbSound.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The flag is set before the click, so turning sound on plays the click while
				// turning it off stays silent.
				MyAppData.setSound( isChecked );
				if ( isChecked == false )
					MyAppData.stopSound( );
				else
					MyAppData.playSound( MyAppData.SOUND_CLICK );
			}
		});
		
		softkey_left.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick( View v )
			{
				// The intro, music and sound changes are persisted only here, and by a language
				// change.
				MyAppData.saveSettings( context );
				
				// Keeps onPause from stopping the music during the fade-out.
				bNextScreen = true;
				MyAppData.playSound( MyAppData.SOUND_CLICK );
		    
				finish();
				overridePendingTransition( 0, android.R.anim.fade_out );
			}
		});
		
		softkey_right.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick( View v )
			{
				MyAppData.playSound( MyAppData.SOUND_CLICK );
				launchColor();
			}
		});			
		
            
        return mainLayout;
    }
    
    private RadioGroup getRadioGroup()
    {
    	// Matches the five LANG_ID_* constants and the five entries in lang_items.
    	final int MAX_LANGUAGES = 5;
    	    
    	RadioButton[] rb = new RadioButton[MAX_LANGUAGES];   
        RadioGroup rg = new RadioGroup(context);                // Create a RadioGroup. This class will manage the RadioButton.    
        rg.setOrientation(RadioGroup.VERTICAL);       
            
        String[] lang_items = {  getString( R.string.config_lang_en ),
        						 getString( R.string.config_lang_de ),
        						 getString( R.string.config_lang_fr ),
        						 getString( R.string.config_lang_it ),
        						 getString( R.string.config_lang_es ) };
        						
    	// Create RadioButton      
        for ( int i = 0; i < MAX_LANGUAGES; i++ )
        {
        	rb[ i ] = new MyRadioButton( context, lang_items[ i ] );
        	
        	// Preselects the button whose position equals the stored language id.
        	if (MyAppData.m_lang_id == i)
        		rb[ i ].setChecked( true );

            rg.addView(rb[ i ]);                                 // Add the RadioButton to RadioGroup
        }
        
        // Languages
        rg.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
        { 
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                int old_lang_id = MyAppData.m_lang_id;
                View radioButton = group.findViewById( checkedId );
                // The child position equals the LANG_ID value, because the buttons were added in
                // constant order; a position outside 0..4 still sets m_lang_id but leaves
                // m_lang_key unchanged through the default case.
                int index = group.indexOfChild( radioButton );
				MyAppData.m_lang_id = index;

                switch  ( index )
                {
                    case MyAppData.LANG_ID_EN:
                       MyAppData.m_lang_key = "en";
                    break;

                    case MyAppData.LANG_ID_DE:
                       MyAppData.m_lang_key = "de";
                    break;
                    
                    case MyAppData.LANG_ID_FR:
                       MyAppData.m_lang_key = "fr";
                    break;

                    case MyAppData.LANG_ID_IT:
                        MyAppData.m_lang_key = "it";
                     break;
                    
                    case MyAppData.LANG_ID_ES:
                        MyAppData.m_lang_key = "es";
                     break;                    	                       
                    
                    default:
                     break;
                 }
                
                // Speichere Einstellungen
                MyAppData.saveSettings( context );
                MyAppData.setLanguage( res );
              
                // Re-checking the current language keeps the screen open; only a real change
                // closes it.
                if(old_lang_id != index)
	            {
	                // Aktualisiere Optionsbildschirm
	            	refresh();
	            }
	            
				MyAppData.playSound( MyAppData.SOUND_CLICK );
            }
        });
        
        return rg;
	}    
       
    /**
     * Marks the move as in-app, so the music continues during the transition.
     */
    protected void launchHelp()
    {
		bNextScreen = true;
   		
		Intent i = new Intent( this, HelpScreen.class);
		startActivity(i);
		overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
    }
    
    protected void launchColor()
    {
    }
        
    /**
     * Aktualisiere Bildschirm nach Sprachänderung
     */
    
    private void refresh()
    {
		finish();
	}
    
    /**
     * Update Ad View
     */
    
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	       
        // Reapplies the banner params with the current MyAppData sizes, since the layout may
        // change with the new configuration.
        setAdLayoutParams();    	    
	    adserverView.update();
	}		
	
	/**
	 * Parameter für Layoutanpassung Adserver
	 */
	
	private void setAdLayoutParams()
	{
		// Versuch Ad Server einzubauen
        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, MyAppData.adServerHeight );
        // The rule takes effect when the ad sits in a RelativeLayout; here it is added to a
        // LinearLayout, which needs its own kind of params.
        adViewParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, 11 );
        adserverView.setLayoutParams( new LinearLayout.LayoutParams( adViewParams ) );
        // The max sizes cap the ad at the screen width and the banner height computed in
        // MyAppData.init.
        adserverView.setBackgroundColor( 0xFF000000 );
        adserverView.setMaxSizeX( MyAppData.m_screen_width);
        adserverView.setMaxSizeY( MyAppData.adServerHeight );
        adserverView.requestLayout();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops the music only when the screen is left other than by the back button or
		// launchHelp.
		if ( bNextScreen == false)
		{
			MyAppData.stopMusic( );
		} 
	}
	
	@Override
	public void onResume()
	{
	    super.onResume();
		   
		// Prüfe ob Refresh ausgeführt werden muss
 	    if ( MyAppData.needsRefresh(context) == true)
	    { 
			refresh();
	    }
 	    
	    // Restarts the looped music on every resume; playMusic itself skips it when music is off.
	    MyAppData.playMusic( MyAppData.SOUND_MUSIC2 );
		bNextScreen = false;
	}	
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// Relies on MyAppData.init having assigned the tracker.
		MyAppData.trackPageView( "Option Screen" );
	}

}
