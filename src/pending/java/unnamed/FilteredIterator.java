/*
 * A lazy read-only iterator with three behaviours chosen by its constructor. Kind 0 yields
 * elements whose predicate result equals expected, kind 1 flattens the iterators produced by a
 * mapper, and kind 2 yields elements while the mapper returns true and stops at the first false.
 * hasNext computes the next element on demand and next hands it out; for kinds 0 and 2, state -1
 * means not yet computed, 1 ready and 0 finished, while for kind 1, 0 means recheck, 1 ready and 2
 * exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredIterator implements Iterator, ChainedIterator
{
	public final SequenceField source;
    public int state;
    public Object current;
    // 0: filtering, 1: flattening, 2: taking while the mapper matches
    public final int kind;

    /**
     * The outer elements for flattening come from a kind‑0 filtering iterator over the source's
     * sequence.
     */
    public FilteredIterator(SequenceSource sequenceSource) 
	{
		kind = 1;
		source = sequenceSource;
        super();

		LazySequence lazySequence = (LazySequence) sequenceSource.iterable;
        iterator = new FilteredIterator(lazySequence);
    }

    public FilteredIterator(SequenceSource sequenceSource, byte marker) 
	{
		kind = 2;
        source = sequenceSource;
        super();
        iterator = sequenceSource.iterable.iterator();
        state = -1;
    }

    public FilteredIterator(LazySequence lazySequence) 
	{
		kind = 0;
		source = lazySequence;
        super();
        iterator = lazySequence.iterable.iterator();
        state = -1;
    }

    public final Iterator iterator;
    
    /**
     * Skips elements until one matches; e.g. a predicate "is even" with expected true over 1, 2, 3
     * stores 2 and sets state 1, and an exhausted source sets state 0.
     */
    public void computeNext() 
	{
        LazySequence SequenceSource = (LazySequence) source;

		while(true) 
		{
			Iterator iterator_baba = iterator;

			if(!iterator_baba.hasNext())
				break;

    		Object next = iterator_baba.next();

			if(((Boolean) SequenceSource.predicate.invoke(next)).booleanValue() == SequenceSource.expected) 
			{
    			current = next;
   	    		state = 1;
	    		return;
			}
		}

        state = 0;
    }

    /**
     * Examines only one element; once the mapper returns false, state becomes 0 and stays there,
     * so later elements are never reached even if they would match.
     */
    public void computeNextFiltered() 
	{
    	Iterator iterator = this.iterator;

		if(iterator.hasNext()) 
		{
			Object next = iterator.next();

			if(((Boolean) ((UnaryFunction) (((SequenceSource) source).mapper)).invoke(next)).booleanValue()) 
			{
				state = 1;
				current = next;
				return;
			}
		}

    	state = 0;
    }

    /**
     * current holds the inner iterator being drained; empty inner iterators are skipped, and state
     * 2 with a null current marks the outer source as used up.
     */
    public boolean computeNextFlattened() 
	{
        SequenceSource sequenceSource = (SequenceSource) source;

		Iterator iterator_0 = (Iterator) current;

		if(iterator_0 != null && iterator_0.hasNext()) 
		{
        	state = 1;
        	return true;
		}

		while(iterator.hasNext()) 
		{
			Iterator iterator_1 = (Iterator) IterableUtils.iteratorOf.invoke(
			((ChangeListenerAdapter) sequenceSource.mapper).invoke(iterator.next()));

			if(iterator_1.hasNext()) 
			{
        		current = iterator_1;
        		state = 1;
        		return true;
			}
        }

    	state = 2;
    	current = null;
    	return false;
    }

    @Override 
    public final boolean hasNext() 
	{
		switch(kind)
		{
			case 0 :
			{
				if(state == -1)
					computeNext();

				return state == 1;
			}
			case 1 :
			{
				// State 1 answers at once and state 2 ends iteration; any other state asks
				// computeNextFlattened.
				int currentState = state;
				boolean result;

				if(currentState != 1) 
				{
					if(currentState == 2) 
						result = false;
					else 
						result = computeNextFlattened();
				} 
				else 
				{
					result = true;
				}

				return result;
			}
			default :
			{
				if(state == -1)
					computeNextFiltered();

				return state == 1;
			}
		}
    }

    @Override
    public final Object next() 
	{
		switch(kind)
		{
			case 0:
			{
				if(state == -1)
					computeNext();

				if (state == 0)
					throw new NoSuchElementException();

				Object obj = current;

				// Clearing current and resetting state to -1 makes the next call compute a fresh
				// element.
				current = null;
				state = -1;
				return obj;
			}
			case 1:
			{
				int currentState = state;

				if(currentState == 2)
					throw new NoSuchElementException();

				if(currentState == 0 && !computeNextFlattened())
					throw new NoSuchElementException();

				// State 0 makes the next hasNext check whether the current inner iterator still
				// has elements before advancing the outer one.
				state = 0;
				Iterator iterator = (Iterator) current;

				return iterator.next();
			}
			default:
			{
				if(state == -1)
					computeNextFiltered();

				if(state == 0)
					throw new NoSuchElementException();

				Object obj = current;
				current = null;
				state = -1;
				return obj;
			}
		}
    }

    @Override
    public final void remove() 
	{
		// Every kind rejects removal.
		switch(kind)
		{
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			case 1:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
    }
}
