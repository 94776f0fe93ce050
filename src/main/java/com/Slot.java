/*
 * Holds one board cell: its position and size, a number shown on it, its remaining lives, a
 * texture, and a collision rectangle built on demand. deductLives counts lives down and marks the
 * cell dead once they run out.
 */
package com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;

public class Slot {
    private float x;
    private float y;
    private float width;
    private float height;
    private int value;
    private boolean taken = false;
    /**
     * Starts at 1, but the constructor always overwrites it with the caller's value.
     */
    private int lives = 1;
    private boolean alive = true;
    public static int windowHeight = Gdx.graphics.getHeight();

    public Rectangle solidBody;
    public Texture image;
    public Slot(float new_x, float new_y, float new_w, float new_h, int new_val, int new_lives){
        this.x = new_x;
        this.y = new_y;
        this.width = new_w;
        this.height = new_h;
        this.value = new_val;
        this.lives = new_lives;
    }

    /**
     * solidBody stays null until this is called, and it is not updated by setX, setY, setWidth or
     * setHeight, so call this again after changing them to get a new rectangle with the current
     * values.
     */
    public void reBuild(){
        solidBody = new Rectangle();
        solidBody.x = x;
        solidBody.y = y;
        solidBody.width = width;
        solidBody.height = height;
    }
    public float getX(){return x;}
    public float getY(){return y;}
    public float getWidth(){return width;}
    public float getHeight(){return height;}
    public int getValue(){return value;}
    public boolean isTaken(){return taken;}
    public int getLives(){return lives;}
    public boolean getAlive(){return alive;}

    public void setX(float nx){this.x = nx;}
    public void setY(float ny){this.y = ny;}
    public void setWidth(float nw){this.width = nw;}
    public void setHeight(float nh){this.height = nh;}
    public void setValue(int nv){this.value = nv;}
    public void setLives(int nl){this.lives = nl;}
    public void setTaken(boolean nb){this.taken = nb;}
    public void setAlive(boolean nl){this.alive = nl;}

    /**
     * With lives 2 it drops to 1 and the cell stays alive; from 1 it drops to 0 and alive becomes
     * false; at 0 or below, lives is left unchanged and alive is just forced false.
     */
    public void deductLives(){
        if(lives >= 1){
            lives--;
            if(lives <= 0)
                alive = false;
        }
        else
            alive = false;
    }
    public void setTexture(Texture nt){image = nt;}
}
