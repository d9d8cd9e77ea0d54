/*
 * Holds and draws the clue numbers for one row or column of a picross board, and fades them out
 * once every number in it has been discovered. The static layout values are shared by every set,
 * and p_GetSize and p_Draw2 both scale them by the same ratio taken from the board's current tile
 * size. Each frame p_Update2 (or p_UpdateSpec) updates the numbers and sets the fade target, and
 * p_Draw2 then reads the board's tile hover and selection state to tint the clue. p_Show sets each
 * number's own fade target back to 1.
 */
package com.galdatix.mysteryriddles;

/*
//***** Picross Number Set  *****
*/

class c_TPicrossNumberSet
{
    /**
     * Layout values shared by every set and scaled by the per-frame ratio when sizing and drawing;
     * m_ovX and m_ovY are read as scroll overhang, and a negative value shifts and fades the
     * clues.
     */
    static float m_rNumberH, m_wsp, m_hDist, m_vDist, m_ncWidth, m_ncHeight, m_ovX, m_ovY;
    
    int m_orientation = 0;  // 0 = vertical (clue for a column, drawn above it), 1 = horizontal (clue for a row, drawn on the left, starts from right side)
    int m_line  = 0;        // row/column addressed (depending on orientation)
    
    /**
     * Clue numbers in drawing order: for rows the first is drawn nearest the board and later ones
     * further left; for columns later ones go further up.
     */
    PicrossNumberList m_list = new PicrossNumberList().m_List_new() ; // List<PicrossNumber>
    /**
     * Set to 1 by the update methods when no number in the list is undiscovered, including when
     * the list is empty.
     */
    int m_allDiscovered = 0;
    /**
     * m_alpha is the set's current opacity and m_dAlpha its target; p_UpdateAlpha moves m_alpha
     * toward the target by m_aSpeed per unit of frame delta.
     */
    float m_alpha=1 , m_dAlpha=1 , m_aSpeed=0.05f;
    
    
    /**
     * Sets which line the clue belongs to and returns this so creation and setup can be chained.
     */
    public final c_TPicrossNumberSet m_TPicrossNumberSet_new( int orientation , int line )
    {
        m_orientation = orientation;
        m_line = line;
        return this;
    }
    
    public final c_TPicrossNumberSet m_TPicrossNumberSet_new2()
    {
        return this;
    }

    /**
     * Returns ratio*(dist + (count-0.5)*cellSize), with horizontal values for rows and vertical
     * values for columns. Example: ratio 1, m_hDist 10, m_ncWidth 20, three numbers gives 10+60-10
     * = 60; an empty list gives m_hDist-m_ncWidth/2.
     */
    public final float p_GetSize()
    {
        float ts = bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio; // theoretisch optimale tile size
        
        // Capped at 1 so clue digits shrink with small tiles but never grow past their full size;
        // e.g. m_wsp 0.5, ts 40, m_rNumberH 30 gives 0.667.
        float ratio = ( ( m_wsp * ts )/m_rNumberH );
        if (ratio > 1)
            ratio = 1;
        
        if ( m_orientation == 1)
            return m_hDist*ratio + m_list.p_Count() * m_ncWidth * ratio - m_ncWidth/2*ratio;
        else
            return m_vDist*ratio + m_list.p_Count() * m_ncHeight * ratio - m_ncHeight/2*ratio;
    }
    
    public final int p_Draw2()
    {
        float ts = bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio; // theoretisch optimale tile size

        float ratio = ( ( m_wsp * ts )/m_rNumberH );
        if (ratio > 1)
            ratio = 1;
        
        // Starting points just outside the board's left and top edges; each number drawn moves
        // them further out.
        float startH = AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w/2 - m_hDist*ratio;
        float startV = AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h/2 - m_vDist*ratio;
        float extraX = 0 , extraY = 0;
        
       
        // With a negative overhang the clues are pushed inward by its size so they stay next to
        // the visible part of the board.
        if ( m_orientation == 1 )
        {
            if (m_ovX < 0)
                extraX = -m_ovX;
        }
        else
        {
            if (m_ovY < 0)
                extraY = -m_ovY;
        }
        
        PicrossNumberEnumerator it = m_list.p_ObjectEnumerator();
        while ( it.p_HasNext() )
        {
            PicrossNumber pN = it.p_NextObject();
            
            // Splits the value into tens and units: 12 gives r0=1, r1=2; 7 gives r0=0 and takes
            // the single-digit branch.
            int r0 = pN.number/10;
            int r1 = pN.number - (pN.number/10)*10;
            float oAlpha = 1;
            
            if ( m_orientation == 1 )
            {
                boolean marks_over = false;
                boolean marks_selected = false;
                for (int i = 0; i<= AppGlobals.g_picrossGame.m_board.cols-1; i++)
                {
                    if (AppGlobals.g_picrossGame.m_board.tile[m_line][i].over != 0)
                        marks_over = true;
                    if (AppGlobals.g_picrossGame.m_board.tile[m_line][i].selected != 0)
                        marks_selected = true;
                }
                // Hover is checked after selection so its yellow wins when a line has both.
                if (marks_selected)
                    bb_graphics.g_SetColor(150 , 255 , 150);
                if (marks_over)
                    bb_graphics.g_SetColor(255,255,100);                    
                
                float y = AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h/2 + ts/2 + m_line * ts + (m_line / 5) * bb_MPicrossBoard.g_tSpace;
                // fade out numbers scrolled above the visible area
                if ( ( m_ovY < 0 && y < AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h/2 - m_ovY ) )
                {
                    // With d = visible edge - (y - ts), opacity is 1 - d/(2ts) and becomes 0 past
                    // 2ts. Example: ts 40, edge 100, y 90 gives d 50 and oAlpha 0.375; a row
                    // exactly at the edge gets 0.5.
                    oAlpha = 1 - ( ( AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h/2 - m_ovY - ( y - ts ) ) / (2*ts) );
                    if ( (AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h/2 - m_ovY - ( y - ts )) > 2 * ts )
                        oAlpha = 0;
                }
                // Combines the set fade, the number's own alpha and the scroll fade.
                bb_graphics.g_SetAlpha( m_alpha * pN.alpha * oAlpha );

                    // The retina images are drawn at half scale, so every factor in this branch
                    // carries an extra 0.5.
                    if ( AppGlobals.g_picrossGame.m_retinaSupported != 0 && AppGlobals.g_picrossGame.m_retinaEnabled != 0 )
                    {
                            if ( r0 != 0)
                            {
                                // lLength is the scaled width of both digits together. Each digit
                                // is placed by its centre so the pair is centred on startH. The +1
                                // and -1 pull the two digits 2 pixels closer together.
                                float lLength =  (bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r0]) *ratio*0.8f*0.5f + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r1]) *ratio*0.8f*0.5f );
                                
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberPR[r0] , startH - lLength/2 + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r0]) * 0.8f*ratio/2 *0.5f + 1 + extraX, y, 0 , 0.8f*ratio*0.5f,0.8f*ratio*0.5f , 0);
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberPR[r1] , startH - lLength/2 + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r0]) * 0.8f*ratio*0.5f + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r1]) * 0.8f*ratio/2 *0.5f - 1 + extraX, y, 0 , 0.8f*ratio*0.5f,0.8f*ratio*0.5f , 0);
                                }
                                else
                                {
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberPR[r1] , startH + extraX, y, 0 , 0.5f*ratio , 0.5f*ratio , 0);
                                }
                    }
                    else
                    {
                            if ( r0 != 0)
                            {
                                    float lLength =  (bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r0]) *ratio*0.8f + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r1]) *ratio*0.8f );

                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberP[r0] , startH - lLength/2 + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r0]) * 0.8f*ratio/2 + 1 + extraX, y, 0 , 0.8f*ratio , 0.8f*ratio , 0);
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberP[r1] , startH - lLength/2 + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r0]) * 0.8f*ratio + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r1]) * 0.8f*ratio/2 - 1 + extraX, y, 0 , 0.8f*ratio , 0.8f*ratio , 0);

                            }
                            else
                            {
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberP[r1] , startH + extraX, y, 0 , ratio , ratio , 0);
                            }
                    }
                    // Moves one clue cell further from the board for the next number.
                    startH -= m_ncWidth*ratio;
                    // Resets the tint so one line's highlight does not carry over to later draws.
                    bb_graphics.g_SetColor(255 , 255 , 255);
            }
            else
            {
                
                    boolean marks_over = false;
                    boolean marks_selected = false;
                    for (int i = 0; i<= AppGlobals.g_picrossGame.m_board.rows-1; i++)
                    {
                        if (AppGlobals.g_picrossGame.m_board.tile[i][m_line].over != 0)
                                marks_over = true;
                        if (AppGlobals.g_picrossGame.m_board.tile[i][m_line].selected != 0)
                                marks_selected = true;
                    }
                    if (marks_selected)
                            bb_graphics.g_SetColor(150 , 255 , 150);
                    if (marks_over)
                            bb_graphics.g_SetColor(255,255,100);                    

                // Column centre, using the same five-line gap rule as rows.
                float x = AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w/2 + ts/2 + m_line * ts + (m_line / 5) * bb_MPicrossBoard.g_tSpace;
                // fade out numbers scrolled left of the visible area
                if ( m_ovX < 0 && x < AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w/2 - m_ovX )
                {
                        // Same fade as for rows, but measured against the left edge after
                        // horizontal scrolling.
                        oAlpha = 1 - ( ( AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w/2 - m_ovX - ( x - ts ) ) / (2*ts) );
                        if ( (AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w/2 - m_ovX - ( x - ts )) > 2 * ts )
                                oAlpha = 0;
                }
                bb_graphics.g_SetAlpha( m_alpha * pN.alpha * oAlpha );

                    if ( AppGlobals.g_picrossGame.m_retinaSupported != 0 && AppGlobals.g_picrossGame.m_retinaEnabled != 0 )
                    {
                            if ( r0 != 0)
                            {
                                    float lLength = (bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r0]) *ratio*0.8f*0.5f + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r1]) *ratio*0.8f*0.5f );
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberPR[r0] , x - lLength/2 + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r0]) * 0.8f*ratio/2*0.5f + 1, startV + extraY, 0 , 0.8f*ratio*0.5f , 0.8f*ratio*0.5f , 0);
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberPR[r1] , x - lLength/2 + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r0]) * 0.8f*ratio*0.5f + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberPR[r1]) * 0.8f*ratio/2*0.5f - 1, startV + extraY, 0 , 0.8f*ratio*0.5f , 0.8f*ratio*0.5f , 0);
                            }
                            else
                            {
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberPR[r1] , x, startV + extraY, 0 , ratio*0.5f , ratio*0.5f , 0);
                            }
                    }
                    else
                    {
                            if ( r0 != 0)
                            {
                                    float lLength =  ( bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r0]) *ratio*0.8f + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r1]) *ratio*0.8f );
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberP[r0] , x - lLength/2 + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r0]) * 0.8f*ratio/2 + 1, startV + extraY, 0 , 0.8f*ratio , 0.8f*ratio , 0);
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberP[r1] , x - lLength/2 + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r0]) * 0.8f*ratio + bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_numberP[r1]) * 0.8f*ratio/2 - 1, startV + extraY, 0 , 0.8f*ratio , 0.8f*ratio , 0);
                            }
                            else
                            {
                                    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberP[r1] , x, startV + extraY, 0 , ratio , ratio , 0);
                            }
                    }

                    // Column clues stack upward, so the next number goes one cell higher.
                    startV -= m_ncHeight*ratio;
                    bb_graphics.g_SetColor(255 , 255 , 255);
            }
        }

        // Restores full opacity for whatever is drawn next, since the last number may have left it
        // faded.
        bb_graphics.g_SetAlpha(1);
        return 0;
    }
    
    /**
     * The first branch stops exactly at the target, so at most one branch changes m_alpha per
     * call. Example: alpha 1, target 0, m_aSpeed 0.05, delta 1 reaches 0 after 20 calls.
     */
    public final int p_UpdateAlpha()
    {
        if (m_alpha < m_dAlpha)
        {
            m_alpha += (m_aSpeed * bb_MControl.g_delta);
            if (m_alpha > m_dAlpha)
                m_alpha = m_dAlpha;
        }

        if (m_alpha > m_dAlpha)
        {
            m_alpha -= (m_aSpeed * bb_MControl.g_delta);
            if (m_alpha < m_dAlpha)
                m_alpha = m_dAlpha;
        }
        return 0;
    }

    /**
     * Runs each frame: it eases the set alpha, updates each number, then starts the set's fade
     * once all of them are discovered.
     */
    public final int p_Update2()
    {
        p_UpdateAlpha();
        m_allDiscovered = 1; // startannahme: alle sind entfernt
        
        PicrossNumberEnumerator it = m_list.p_ObjectEnumerator();
        while ( it.p_HasNext() )
        {
            PicrossNumber pN = it.p_NextObject();
            pN.update();
            if (pN.discovered == 0)  
                m_allDiscovered = 0;
        }
        
        if (m_allDiscovered!=0) // alle sind verschwunden
        {
            // Only true on the first frame the set is complete while fully shown; after m_dAlpha
            // drops to 0 the caption flag is not raised again.
            if ( m_dAlpha == 1 && m_alpha == 1 )
                AppGlobals.g_picrossGame.m_addCaption = 1;
            
            m_dAlpha = 0;
        }
        
        return 0;
    }

    /**
     * Like p_Update2, but without easing: a completed set is hidden at once and no caption flag is
     * raised.
     */
    public final int p_UpdateSpec()
    {
        m_allDiscovered = 1; // startannahme: alle sind entfernt
        
        PicrossNumberEnumerator it = m_list.p_ObjectEnumerator();
        while ( it.p_HasNext() )
        {
            PicrossNumber pN = it.p_NextObject();
            pN.update();
            if (pN.discovered == 0)  
                m_allDiscovered = 0;
        }
        
        if (m_allDiscovered!=0)
        {
                m_dAlpha = 0;                
                m_alpha = 0;
        }

        return 0;
    }

    /**
     * Only the numbers' own targets are raised; the set's m_dAlpha is left unchanged.
     */
    public final int p_Show()
    {
        PicrossNumberEnumerator it = m_list.p_ObjectEnumerator();
        while ( it.p_HasNext() )
        {
            it.p_NextObject().dAlpha = 1;
        }
        
        return 0;
    }
}
