import java.util.ArrayList;

import processing.core.PApplet;

public class Jet_fighter extends PApplet {
   
    Jet jet1 = new Jet();
    Jet jet2 = new Jet();

    ArrayList<Bullet> bulletList;

    float textposx = (height / 2);            // x and y position of text
    float textposy = (width / 2);

    int state = 0; //(ranges from 0 to 2)
    // 0 for game
    // 1 for gameOver1 (jet 1 wins)
    // 2 for gameOver2 (jet 2 wins)

    @Override
    public void setup() {                      // setup function called initially, only once
     
        fill(150); 
       
        jet1.setupjet(200, 450);
        jet2.setupjet(600, 450);

        bulletList = new ArrayList<Bullet>();    // create our bulletList

  
    }

    @Override
    public void draw() {                           // draw is like an infinite loop
        // we will check for our game state to decide what to draw
        if (state == 0)
            game();
        else if (state == 1)
            gameOver1();
        else if (state == 2)
            gameOver2();
    }
      public void game(){
          
        //clear the background every time
        background(150);

        // draw both jets in every draw() iteration
        jet1.drawjet();
        jet2.drawjet();

        // Check if we hit any of the jets and update the game state
        for (int i = bulletList.size()-1; i>=0; i--) {
            Bullet bullet = bulletList.get(i);
            if (bullet.hitJet(jet1)){
                println("Jet 2 Won");
                state = 2;
            }

            // Both checks run, and later bullets run them too, so if several hits land in one
            // frame the last assignment decides the winner.
            if (bullet.hitJet(jet2)){
                println("Jet 1 Won");
                state = 1;
            }

            if (bullet.isOutOfWindow()) {
                bulletList.remove(i);
            }

            // The bullet was fetched before any removal, so it still moves and draws once in the
            // frame it leaves.
            bullet.movement();
            bullet.display();
        }

    }
    /**
     * Only the state and bullets reset; jets keep their position and heading.
     */
    public void gameRestart() {
        state = 0;
        bulletList.clear();
    }

    public void gameOver1()
    {
        background(255, 0, 0);
        textSize(30);
        text("Jet 1 WON",250,150);
        text("Click the mouse to restart",250,200);

        // mousePressed is polled every frame, so holding the button restarts as soon as this
        // screen draws.
        if (mousePressed)
            gameRestart();

    }

    public void gameOver2()
    {
        background(255, 0, 0);
        textSize(30);
        text("Jet 2 WON",250,150);
        text("Click the mouse to restart",250,200);
        
        // Check for mouse press
        if (mousePressed) {
            // if mouse is pressed, we leave the game over state
            gameRestart();
        }
       

    }


    // overall Jet code
    class Jet{
        float posx = 0;  // x position for jet
        float posy = 0;  // y position for jet
        /**
         * Angle is in degrees; 0 points along +x, and -90 points up because y grows downward.
         */
        float angle = -90;  // initial angle = -90 degrees
        float anglespeed = 0; // Initial angular speed
        int speed = 3;          // speed of jet
        public void setupjet(float x, float y){
            posx = x;
            posy = y;
            
        }
        public void drawjet(){
            // Turning is applied per frame, so a held key turns 4 degrees each frame.
            angle += anglespeed;
            fill(0);

            pushMatrix();
            translate(posx, posy);
            // angle with which we want to rotate + orientation of the actual jet
            rotate(radians(angle+90));
            stroke(255);
            noFill();
            line(0, -10, 10, 10);
            line(10, 10, 0, 5);
            line(0, 5, -10, 10);
            line(-10, 10, 0, -10);

            popMatrix();
        }
        

    }
      // a bullet fired by a jet
    class Bullet{
        float posX, posY;           // current bullet position
        float velX, velY;           // current bullet velocity
        Bullet(float _posX, float _posY, float angle){
            
            // Fixed speed of 7 px per frame along the heading, e.g. angle 0 gives velX 7, velY 0.
            velX = 7*cos(radians(angle));
            velY = 7*sin(radians(angle)) ;
            posX = _posX;
            posY = _posY;
    }
     
    public void movement(){
        // Update bullets position, we add velX and velY to the current posX and posY, when movement function is called
        posX += velX;
        posY += velY;
    }

    public void display(){
        // draw the bullet
        ellipse(posX, posY, 5, 5);
    }

    public boolean hitJet(Jet testJet) {
        // check distance of the bullet from the given jet
        if (dist(posX, posY, testJet.posx, testJet.posy) < 10)
         return true;
     else
         return false;
     }

public boolean isOutOfWindow(){
    if (posX < 0 || posX > width || posY < 0 || posY > height)
         return true;
    else
     return false;
    }
    
}

public void keyPressed() {
    // Left arrow key
    if (keyCode == LEFT)
        jet1.anglespeed = -4;
    // Right arrow key
    if (keyCode == RIGHT)
        jet1.anglespeed = 4;

    // Up arrow for forward propulsion
    if (keyCode == UP) {
        // Thrust moves 5 px per key event, with no momentum between presses.
        jet1.posx += 5*cos(radians(jet1.angle));
        jet1.posy += 5*sin(radians(jet1.angle));

    }

    // A key
    if (key == 'a')
        jet2.anglespeed = -4;
    // D key
    if (key == 'd')
        jet2.anglespeed = 4;

    // W for forward propulsion
    if (key == 'w') {
        jet2.posx += 5*cos(radians(jet2.angle));
        jet2.posy += 5*sin(radians(jet2.angle));

    }

    // '-'for shooting, the bullet starts just ahead of the jet's nose
    if (key == '-')
         {
        // Starting 15 px out, beyond the 10 px hit radius, keeps the shot from hitting its own jet
        // at once.
        bulletList.add(new Bullet(jet1.posx+15*cos(radians(jet1.angle)), jet1.posy+15*sin(radians(jet1.angle)), jet1.angle));
        println(bulletList.size());
    }
    //space for  shooting by jet 2
    if (key == ' ')
    {
   bulletList.add(new Bullet(jet2.posx+15*cos(radians(jet2.angle)), jet2.posy+15*sin(radians(jet2.angle)), jet2.angle));
   println(bulletList.size());
}
}

public void keyReleased(){
// Left arrow key 
if (keyCode == LEFT)
jet1.anglespeed = 0;
// Right arrow key
if (keyCode == RIGHT)
jet1.anglespeed = 0;

// key a
if (key== 'a')
jet2.anglespeed = 0;
// key d 
if (key== 'd')
jet2.anglespeed = 0;


}


    public void settings() {
        // Outside the PDE, size() must be called from settings().
        size(800,600);   //set the window size
    }

// this is required by Processing. Keep this as-is.
public static void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "Jet_fighter" };
    if (passedArgs != null) {
        PApplet.main(concat(appletArgs, passedArgs));
    } else {
        PApplet.main(appletArgs);
    }
}
}
