/*
 * Lets the Universal Tween Engine read and animate a LinearLayout's on-screen position through its
 * X and Y properties. The engine reads start values with getValues and writes each step with
 * setValues, and both methods map the tween type the same way: 1 is X, 2 is Y, 3 is X then Y.
 */
package sybedor.androinstudio.drwordsearch;

import aurelienribon.tweenengine.TweenAccessor;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class LayoutPositionProperty implements TweenAccessor<LinearLayout>
{
    public LayoutPositionProperty()
    {
    }

    @SuppressLint("NewApi")
    @Override
    public int getValues( LinearLayout target, int tweenType, float[] returnValues )
    {
        // Returns how many slots of returnValues were filled, so type 3 needs an array of at least
        // two.
        switch( tweenType )
        {
            case 1:
                returnValues[0] = target.getX();
                return 1;

            case 2:
                returnValues[0] = target.getY();
                return 1;

            case 3:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;

            default:
                assert false;
                return -1;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setValues( LinearLayout target, int tweenType, float[] newValues )
    {
        switch( tweenType )
        {
            case 1:
                target.setX( newValues[0] );
                break;
            case 2:
                target.setY( newValues[0] );
                break;
            case 3:
                target.setX( newValues[0] );
                target.setY( newValues[1] );
                break;
            default:
                assert false;
                break;
        }
    }

}
