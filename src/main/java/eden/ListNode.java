package eden;

/**A node in a linked list*/
public class ListNode 
{
	public final long id;
	public Object value;
	public ListNode next;
	
	public ListNode(long aID,Object obj,ListNode ln)
	{
		id = aID;
		value = obj;
		next = ln;
	}
}
