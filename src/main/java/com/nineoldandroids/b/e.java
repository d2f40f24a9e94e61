package com.nineoldandroids.b;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.a.q;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Animates properties of one view in batches. Each call queues an operation, and all operations
 * queued before the posted runnable runs share one animator. The view is reached through a
 * WeakReference; once it is gone, nothing is posted or invalidated.
 */
class e extends com.nineoldandroids.b.b {
	private long d;
	private boolean e_3 = false;
	
	private long f = 0;
	private boolean g = false;
	
	private Interpolator h;
	private boolean i = false;
	
    private com.nineoldandroids.a.a_2.a_3 j = null;
	private a_2 k = new a_2();

	ArrayList<b> a = new ArrayList<b>();

	private Runnable x = new Runnable() {
		@Override
		public void run() {
			e.this.e();
		}
	};
	
	private static final int l = 0;
	private static final int m = 1;
	private static final int n = 2;
	private static final int o = 4;
	private static final int p = 8;
	private static final int q_2 = 16;
	private static final int r = 32;
	private static final int s = 64;
	private static final int t = 128;
	private static final int u = 256;
	private static final int v = 512;
	
	/**
	 * Bits 1 through 256 (1+2+...+256 = 511) cover every property constant except v, which is 512.
	 * A batch touching any of them invalidates the view on each update.
	 */
	private final static int w = 511;
	
	private final WeakReference<View> c;
	private final com.nineoldandroids.b.a.a_2 b;

    private HashMap<com.nineoldandroids.a.a_2, c> y =
            new HashMap<com.nineoldandroids.a.a_2, c>();

	e(View view) {
		c = new WeakReference<View>(view);
        b = com.nineoldandroids.b.a.a_2.a(view);
	}

	@Override
	public com.nineoldandroids.b.b a(long duration) {
		if (duration < 0) {
			throw new IllegalArgumentException(
					"Animators cannot have negative duration: " + duration);
		}
		e_3 = true;
		this.d = duration;
		return this;
	}

	@Override
	public long a() {
		// Without an explicit duration, this reports e() of a fresh q instead of storing a value.
		if (e_3) {
			return d;
		} else {
			return new q().e();
		}
	}

	@Override
	public long b() {
		// Reports 0 until b(long) has been called.
		return g ? f : 0;
	}

	@Override
	public com.nineoldandroids.b.b b(long startDelay) {
		if (startDelay < 0) {
			throw new IllegalArgumentException(
					"Animators cannot have negative duration: " + startDelay);
		}
		g = true;
		this.f = startDelay;
		return this;
	}
	
	@Override
    public com.nineoldandroids.b.b a(Interpolator interpolator) {
        i = true;
        this.h = interpolator;
        return this;
    }
	
	@Override
	public com.nineoldandroids.b.b a(com.nineoldandroids.a.a_2.a_3 listener) {
	    // Listener is set for the batch of animators started for these properties in 
		// e().
		this.j = listener;
		return this;
	}

	@Override
	public void c() {
		e();
	}

	@Override
	public void d() {
		if (y.size() > 0) {
            // Iterates over a clone because the listener's c() removes animators from y. That way
            // y may change while the loop runs without disturbing the iteration.
            @SuppressWarnings("unchecked")
			HashMap<com.nineoldandroids.a.a_2, c> tmpAnimatorSet = (HashMap<com.nineoldandroids.a.a_2, c>) y
					.clone();
			Set<com.nineoldandroids.a.a_2> animatorSet = tmpAnimatorSet.keySet();
			for (com.nineoldandroids.a.a_2 animator : animatorSet) {
				animator.b();
			}
		}
		// Drops operations not yet started and the pending start runnable, so nothing queued
		// before d() starts afterwards.
		a.clear();
		View view = c.get();
		if (view != null) {
			view.removeCallbacks(x);
		}
	}

	@Override
	public com.nineoldandroids.b.b a(float value) {
		a(t, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b b(float value) {
		b(t, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b c(float value) {
		a(u, value);
		return this;
	}
	
	@Override
	public com.nineoldandroids.b.b d(float value) {
		b(u, value);
		return this;
	}
	
	@Override
	public com.nineoldandroids.b.b e(float value) {
		a(q_2, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b f(float value) {
		b(q_2, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b g(float value) {
		a(r, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b h(float value) {
		b(r, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b i(float value) {
		a(s, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b j(float value) {
		b(s, value);
		return this;
	}
	
	@Override
	public com.nineoldandroids.b.b k(float value) {
		a(m, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b l(float value) {
		b(m, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b m(float value) {
		a(n, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b n(float value) {
		b(n, value);
		return this;
	}
	
	@Override
	public com.nineoldandroids.b.b o(float value) {
		a(o, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b p(float value) {
		b(o, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b q(float value) {
		a(p, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b r(float value) {
		b(p, value);
		return this;
	}
	
	@Override
	public com.nineoldandroids.b.b s(float value) {
		a(v, value);
		return this;
	}

	@Override
	public com.nineoldandroids.b.b t(float value) {
	    b(v, value);
		return this;
	}
	
	/**
	 * Starts the underlying Animator for a set of properties. We use a single
	 * animator that simply runs from 0 to 1, and then use that fractional value
	 * to set each property value accordingly.
	 */
	private void e() {
	    q animator = q.b(1.0f);
	    // The batch takes a copy of the queue and the queue is emptied, so operations queued from
	    // now on go to the next animator.
	    ArrayList<b> ops
	            = (ArrayList<b>) a.clone();
	    a.clear();
	    int propertyMask = 0;
	    int propertyCount = ops.size();
	    for (int index = 0; index < propertyCount; ++index) {
	        b op = ops.get(index);
	        // Several operations on the same property set the same bit only once.
	        propertyMask |= op.a;
	    }
	    // One batch object holds the mask and the operations of the whole animator.
        y.put(animator, new c(propertyMask, ops));
        // k receives both per-frame updates and lifecycle calls. The update handler looks the
        // batch up in y, so the put above must precede a() at the end.
        animator.a((q.b) k);
        animator.a((com.nineoldandroids.a.a_2.a_3) k);
        // Delay, duration and interpolator are applied only when set explicitly; otherwise the
        // animator keeps its own values.
        if (g) {
            animator.a(f);
        }
        if (e_3) {
            animator.d(d);
        }
        if (this.i) {
            animator.a(h);
        }

	    animator.a();
	}
	
	// Animates the property from its current value to the given value.
	private void a(int constantName, float toValue) {
	    // Converts an absolute target to a delta: current 10 and target 30 give start 10, delta
	    // 20.
	    float startValue = a(constantName);
	    a(constantName, startValue, toValue - startValue);
	}
	
	// Animates the property from its current value by the given amount.
	private void b(int constantName, float byValue) {
	    // Relative change: current 10 by 5 ends at 15.
	    a(constantName, a(constantName), byValue);
	}
	
	/**
	 * Queues one operation and takes the property away from a batch already animating it, so that
	 * older animator stops writing it.
	 */
	private void a(int propertyConstant, float startValue, 
	        float delta) {
        // First remove this property from any existing running animators
        if (y.size() > 0) {
            Set<com.nineoldandroids.a.a_2> animators = y.keySet();
            com.nineoldandroids.a.a_2 toBeReplaced = null;
            for (com.nineoldandroids.a.a_2 curAnim : animators) {
                c info = y.get(curAnim);
                // a() strips the property from that batch as a side effect, whether or not the
                // batch then becomes empty.
                if (info.a(propertyConstant)) {
                    // Something other than this property is animating, so leave it
                    // but let me know that this property should be excluded from the
                    // list of this animator's properties
                    if (info.a == 0) {
                        // This whole animator is no longer needed because this
                        // property was the last one affected by this animator:
                        toBeReplaced = curAnim;
                        break;
                    }
                }
            }
            // b() is called on the emptied animator only after the loop, so any change it causes
            // to y doesn't happen while y's keys are iterated.
            if (toBeReplaced != null) {
                toBeReplaced.b();
            }
            
        }

        b op = new b(propertyConstant, startValue, delta);
        a.add(op);
        View view = c.get();
        // Without a view nothing is posted; the operation waits in a until c() or a later call
        // posts the runnable.
        if (view != null) {
            // The property updates come immediately, but the animation only actually
            // starts when this runnable is executed. Chain them all into that single
            // runnable
            view.removeCallbacks(x);
            view.post(x);
        }
	}

	/**
	 * Writes a value to the property named by one constant. Any other value, including l or a
	 * combined mask, is ignored.
	 */
	private void c(int propertyConstant, float value) {
	    switch (propertyConstant) {
	        case t:
	            b.k(value);
	            break;
            case u:
                b.l(value);
                break;
            case o:
                b.g(value);
                break;
            case p:
                b.h(value);
                break;
            case q_2:
                b.d(value);
                break;
            case r:
                b.e(value);
                break;
            case s:
                b.f(value);
                break;
            case m:
                b.i(value);
                break;
            case n:
                b.j(value);
                break;
            case v:
                b.a(value);
                break;
	    }
	}

	/**
	 * Reads the current value of one property; unknown constants read as 0.
	 */
	private float a(int propertyConstant) {
	    switch (propertyConstant) {
            case t:
                return b.m();
            case u:
                return b.n();
            case o:
                return b.g();
            case p:
                return b.h();
            case q_2:
                return b.d();
            case r:
                return b.e();
            case s:
                return b.f();
            case m:
                return b.k();
            case n:
                return b.l();
            case v:
                return b.a();
	    }
	    return 0;
	}
	
	/**
	 * One queued change holds property constant a, start value b and delta c. The value at
	 * fraction f is b + f * c.
	 */
	private static class b {
	    int a;	
	    float b;
		float c;
		
		b(int constantName, float startValue, float delta) {
		    this.a = constantName;
			this.b = startValue;
			this.c = delta;
		}
	}
	
	/**
	 * Single listener shared by every batch. It forwards lifecycle calls to j when one is set and
	 * writes property values on each update.
	 */
	private class a_2 implements com.nineoldandroids.a.a_2.a_3, q.b {
		
		@Override
		public void a(com.nineoldandroids.a.a_2 animator) {
		    if (e.this.j != null) {
		        e.this.j.a(animator);
		    }
		}

		@Override
		public void d(com.nineoldandroids.a.a_2 animator) {
		    if (e.this.j != null) {
		        e.this.j.d(animator);
		    }
		}

		@Override
		public void b(com.nineoldandroids.a.a_2 animator) {
		    if (e.this.j != null) {
		        e.this.j.b(animator);
		    }
		}

		@Override
		public void c(com.nineoldandroids.a.a_2 animator) {
		    if (e.this.j != null) {
		        e.this.j.c(animator);
		    }
		    // A batch leaves y on c(). Once none remain, j is cleared, so a listener set for one
		    // run isn't kept for later runs.
		    e.this.y.remove(animator);
		    if (e.this.y.isEmpty()) {
                e.this.j = null;
		    }
		}

		@Override
		public void a(q animator) {
		    // Iterate over all of the properties corresponding to this animator and 
		    // set the corresponding values on the target object
		    float fraction = animator.A();
		    c info = e.this.y.get(animator);
		    if ((info.a & w) != 0) {
		        View view = e.this.c.get();
		        if (view != null) {
		            view.invalidate();
		        }
		    }
		    ArrayList<b> valueList = info.b;
		    if (valueList != null) {
    	        int count = valueList.size();
	            for (int index = 0; index < count; ++index) {
	                b op = valueList.get(index);
        		    // Interpolates from the start: start 10, delta 20 and fraction 0.25 give 15.
        		    float value = (op.b + (fraction * op.c));
                    e.this.c(op.a, value);
	            }
		    }
		    View view = e.this.c.get();
            if (view != null) {
                view.invalidate();
            }
		}
	}
	
	/**
	 * The properties one animator still owns: mask a and operations b. Both shrink as later calls
	 * take properties over.
	 */
	private static class c {
        int a;
	    ArrayList<b> b;
        
	    c(int propertyMask, ArrayList<b> operations) {
	        this.a = propertyMask;
	        this.b = operations;
	    }
	    
	    /**
	     * Removes the given property from being animated as a part of this batch
	     * 
	     * @return true if the indicated property was found and successfully removed, meaning
	     * that this batch was indeed animating that property. A false return value
	     * indicates that it was not one of the properties found in this batch.
	     */
	    boolean a(int propertyId) {
	        // The mask test skips the list scan for properties this batch doesn't hold.
	        if ((a & propertyId) != 0 && b != null) {
	            int count = b.size();
                for (int index = 0; index < count; ++index) {
                    b op = b.get(index);
                    if (op.a == propertyId) {
                        b.remove(index);
                        a &= ~propertyId;
                        return true;
                    }
                }
	        }
	        return false;
	    }
	    
	}

}
